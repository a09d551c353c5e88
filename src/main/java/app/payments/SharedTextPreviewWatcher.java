/*
 * A text watcher hub tied to the share dialog, carrying a mutable fetchImmediately flag.
 */
package app.payments;

import com.brarevik.SharedTextPreviewDialogFragment;

public class SharedTextPreviewWatcher extends TextWatcherHub {
    public final SharedTextPreviewDialogFragment fragment;
    public boolean fetchImmediately;

    public SharedTextPreviewWatcher(SharedTextPreviewDialogFragment fragment) {
        this.fragment = fragment;
    }
}
