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
        // Shows the text in a dialog with the activity's title; the callback holds the watcher.
        DialogUtils.show(textStatusComposerActivity.context, textStatusComposerActivity.previewFetcher, text, new TextStatusDialogCallback(watcher));
    }
}
