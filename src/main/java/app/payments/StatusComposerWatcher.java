package app.payments;

import com.brarevik.TextStatusComposerActivity;

/**
 * The text-status composer: styles, send button, link preview, long text.
 */
public class StatusComposerWatcher extends TextWatcherHub {
    public final TextStatusComposerActivity activity;
    /** Set by each edit: a paste or a typed separator fetches the link preview at once. */
    public boolean fetchImmediately;

    public StatusComposerWatcher(TextStatusComposerActivity activity) {
        this.activity = activity;
    }
}
