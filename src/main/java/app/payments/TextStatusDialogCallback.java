/*
 * Receives link previews and passes one to the status composer activity only while its URL still
 * equals the activity's current URL.
 */
package app.payments;

import com.brarevik.TextStatusComposerActivity;

public final class TextStatusDialogCallback implements LinkPreviewCallback {
    private final StatusComposerWatcher watcher;

    public TextStatusDialogCallback(StatusComposerWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void onPreview(String url, LinkPreview preview) {
        TextStatusComposerActivity activity = watcher.activity;
        // Stale previews are dropped; url must be non-null or equals throws.
        if (url.equals(activity.currentUrl)) {
            activity.setLinkPreview(preview);
        }
    }
}
