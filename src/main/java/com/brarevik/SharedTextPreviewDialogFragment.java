package com.brarevik;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;

import app.payments.DialogUtils;
import app.payments.LinkPreview;
import app.payments.LinkPreviewFetcher;
import app.payments.SharedTextPreviewWatcher;
import app.payments.TextNormalizer;
import app.payments.TextStyleHolder;
import app.payments.ViewFontHolder;

/**
 * Previews shared text, which the user can edit as a caption, with the preview of its link.
 */
public class SharedTextPreviewDialogFragment extends BaseSharedPreviewDialogFragment {
    public final TextStyleHolder textStyleHolder = new TextStyleHolder();
    public final ViewFontHolder fontHolder = new ViewFontHolder();
    public EditText entry;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LinkPreviewFetcher previewFetcher = new LinkPreviewFetcher();
    private Runnable pendingFetch;
    public String url;
    public LinkPreview linkPreview;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        entry = new EditText(getContext());
        entry.addTextChangedListener(new SharedTextPreviewWatcher(this));
        if (getArguments() != null) {
            entry.setText(getArguments().getString("text"));
        }
        return new AlertDialog.Builder(getContext()).setView(entry).create();
    }

    /** Follows the caption's link: its preview is fetched now, or after 700 ms of no edits. */
    public void onCaptionChanged(CharSequence caption, boolean now) {
        String found = TextNormalizer.findUrl(caption.toString());
        handler.removeCallbacks(pendingFetch);
        if (found == null || found.equals(url)) {
            url = found;
            linkPreview = found == null ? null : linkPreview;
            return;
        }
        url = found;
        linkPreview = DialogUtils.createPreview(found);
        if (linkPreview == null) {
            pendingFetch = () -> DialogUtils.fetchPreview(android.os.AsyncTask.THREAD_POOL_EXECUTOR,
                    previewFetcher, found, (u, p) -> linkPreview = u.equals(url) ? p : linkPreview);
            handler.postDelayed(pendingFetch, now ? 0 : 700);
        }
    }
}
