package app.payments;

import com.brarevik.SharedTextPreviewDialogFragment;

/** The caption of shared text: styles, then the fragment's caption handling. */
public class SharedTextPreviewWatcher extends TextWatcherHub {
    public final SharedTextPreviewDialogFragment fragment;
    public boolean fetchImmediately;

    public SharedTextPreviewWatcher(SharedTextPreviewDialogFragment fragment) {
        this.fragment = fragment;
    }
}
