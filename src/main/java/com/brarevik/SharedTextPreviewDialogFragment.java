package com.brarevik;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.payments.DialogUtils;
import app.payments.LinkPreview;
import app.payments.LinkPreviewFetcher;
import app.payments.SharedTextKeyListener;
import app.payments.SharedTextLayoutUpdater;
import app.payments.SharedTextLinkPreviewTask;
import app.payments.SharedTextPreviewCallback;
import app.payments.SharedTextPreviewWatcher;
import app.payments.SharedTextSendListener;
import app.payments.SoftInputState;
import app.payments.TextNormalizer;
import app.payments.TextStyleHolder;
import app.payments.ViewFontHolder;

public class SharedTextPreviewDialogFragment extends BaseSharedPreviewDialogFragment {
    public final TextStyleHolder textStyleHolder = new TextStyleHolder();
    public final ViewFontHolder fontHolder = new ViewFontHolder();
    public MentionableEntry textEntry;
    public final LinkPreviewFetcher previewFetcher = new LinkPreviewFetcher();
    public boolean hasTextFromUrl;
    public Dialog dialog;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pendingFetch;
    public String url;
    public LinkPreview linkPreview;

    public static SharedTextPreviewDialogFragment newInstance(String text, java.util.ArrayList<String> jids,
            boolean hasTextFromUrl) {
        SharedTextPreviewDialogFragment fragment = new SharedTextPreviewDialogFragment();
        Bundle args = new Bundle();
        args.putString("text", text);
        args.putStringArrayList("jids", jids);
        args.putBoolean("has_text_from_url", hasTextFromUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        rootView = getActivity().getLayoutInflater().inflate(R.layout.share_text_preview, null);
        previewLayout = rootView.findViewById(R.id.share_preview);
        textEntry = rootView.findViewById(R.id.share_text_entry);
        hasTextFromUrl = getArguments().getBoolean("has_text_from_url");
        textEntry.addTextChangedListener(new SharedTextPreviewWatcher(this));
        if (getArguments() != null) {
            textEntry.setText(getArguments().getString("text"));
        }
        rootView.findViewById(R.id.share_send).setOnClickListener(new SharedTextSendListener(this));
        dialog = new AlertDialog.Builder(getContext()).setView(rootView).create();
        dialog.setOnKeyListener(new SharedTextKeyListener(this));
        rootView.post(new SharedTextLayoutUpdater(this, new SoftInputState(savedInstanceState == null)));
        return dialog;
    }

    public void onCaptionChanged(CharSequence caption, boolean now) {
        String found = TextNormalizer.findUrl(caption.toString());
        handler.removeCallbacks(pendingFetch);
        if (found == null || found.equals(url)) {
            url = found;
            linkPreview = found == null ? null : linkPreview;
            if (found == null) {
                previewLayout.setVisibility(View.GONE);
            }
            return;
        }
        url = found;
        linkPreview = DialogUtils.createPreview(found);
        if (linkPreview == null) {
            previewLayout.setVisibility(View.GONE);
            pendingFetch = new SharedTextLinkPreviewTask(this, found);
            handler.postDelayed(pendingFetch, now ? 0 : 700);
        } else {
            new SharedTextPreviewCallback(this).onPreview(found, linkPreview);
        }
    }
}
