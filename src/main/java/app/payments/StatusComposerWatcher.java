/*
 * Holds the text status composer activity, which callbacks such as the link preview lookup reach
 * through this watcher's activity field.
 */
package app.payments;

import com.brarevik.TextStatusComposerActivity;

public class StatusComposerWatcher extends TextWatcherHub {
    public final TextStatusComposerActivity activity;
    public boolean fetchImmediately;

    public StatusComposerWatcher(TextStatusComposerActivity activity) {
        this.activity = activity;
    }
}
