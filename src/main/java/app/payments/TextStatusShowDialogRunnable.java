/*
 * Deferred step of the status composer's text watching: when run, it starts a link preview fetch
 * for the captured text through DialogUtils. The text is fixed when the runnable is built, so a
 * later edit needs a new runnable to be previewed.
 */
package app.payments;

import com.brarevik.TextStatusComposerActivity;

public final class TextStatusShowDialogRunnable implements Runnable {
    private final StatusComposerWatcher owner;
    private final String text;

    public TextStatusShowDialogRunnable(StatusComposerWatcher watcher, String text) {
        this.owner = watcher;
        this.text = text;
    }

    @Override
    public final void run() {
        StatusComposerWatcher watcher = this.owner;
        String text = this.text;
        TextStatusComposerActivity textStatusComposerActivity = watcher.activity;
        // Fetches the text's link preview with the activity's fetcher; the callback holds the watcher.
        DialogUtils.fetchPreview(textStatusComposerActivity.context, textStatusComposerActivity.previewFetcher, text, new TextStatusDialogCallback(watcher));
    }
}
