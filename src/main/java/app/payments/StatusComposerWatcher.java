package app.payments;

import com.brarevik.TextStatusComposerActivity;

/** The text-status composer: styles, send button, link preview, long text. */
public class StatusComposerWatcher extends TextWatcherHub {
    public final TextStatusComposerActivity activity;
    public boolean fetchImmediately;

    public StatusComposerWatcher(TextStatusComposerActivity activity) {
        this.activity = activity;
    }
}
