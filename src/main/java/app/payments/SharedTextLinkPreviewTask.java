package app.payments;

import com.brarevik.SharedTextPreviewDialogFragment;

/**
 * Fetches the link preview for the given text with the fragment's preview fetcher, and reports back
 * through a callback bound to this fragment.
 */
public final class SharedTextLinkPreviewTask implements Runnable {
    private final SharedTextPreviewDialogFragment fragment;
    private final String text;

    public SharedTextLinkPreviewTask(SharedTextPreviewDialogFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public final void run() {
        SharedTextPreviewDialogFragment fragment = this.fragment;
        DialogUtils.fetchPreview(fragment.toaster,
                fragment.previewFetcher,
                this.text,
                new SharedTextPreviewCallback(fragment));
    }
}
