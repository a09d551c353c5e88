package app.payments;

import com.brarevik.TextStatusComposerActivity;

/** Shows a fetched link preview in the status composer if its link is still the one typed. */
public final class TextStatusDialogCallback implements LinkPreviewCallback {
    private final StatusComposerWatcher watcher;

    public TextStatusDialogCallback(StatusComposerWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void onPreview(String url, LinkPreview preview) {
        TextStatusComposerActivity activity = watcher.activity;
        if (url.equals(activity.currentUrl)) {
            activity.setLinkPreview(preview);
        }
    }
}
