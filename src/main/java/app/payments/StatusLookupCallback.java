/*
 * Receives link previews for the text status composer and applies one only while its url still
 * matches the activity's current url.
 */
package app.payments;

import com.brarevik.TextStatusComposerActivity;

public final class StatusLookupCallback implements LinkPreviewCallback {
    private final StatusComposerWatcher watcher;

    public StatusLookupCallback(StatusComposerWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void onPreview(String url, LinkPreview preview) {
        TextStatusComposerActivity activity = watcher.activity;
        // A preview for a url the user has since replaced is dropped, so a late reply cannot
        // overwrite a newer preview.
        if (url.equals(activity.currentUrl)) {
            activity.setLinkPreview(preview);
        }
    }
}
