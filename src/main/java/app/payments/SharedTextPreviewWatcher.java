package app.payments;

import com.brarevik.SharedTextPreviewDialogFragment;

/**
 * The caption of shared text: styles, then the fragment's caption handling.
 */
public class SharedTextPreviewWatcher extends TextWatcherHub {
    public final SharedTextPreviewDialogFragment fragment;
    /** Set by each edit: a paste or a typed separator fetches the link preview at once. */
    public boolean fetchImmediately;

    public SharedTextPreviewWatcher(SharedTextPreviewDialogFragment fragment) {
        this.fragment = fragment;
    }
}
