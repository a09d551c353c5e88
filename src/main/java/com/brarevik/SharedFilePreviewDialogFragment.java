package com.brarevik;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import app.payments.SharedFilePreviewSendListener;

public class SharedFilePreviewDialogFragment extends BaseSharedPreviewDialogFragment {
    public File file;
    public String caption;

    public static SharedFilePreviewDialogFragment newInstance(File file, ArrayList<String> jids) {
        SharedFilePreviewDialogFragment fragment = new SharedFilePreviewDialogFragment();
        Bundle args = new Bundle();
        args.putString("file", file.getPath());
        args.putStringArrayList("jids", jids);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        file = new File(getArguments().getString("file"));
        rootView = getActivity().getLayoutInflater().inflate(R.layout.share_file_preview, null);
        ((TextView) rootView.findViewById(R.id.share_file_name)).setText(file.getName());
        ((EditText) rootView.findViewById(R.id.share_caption)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                caption = s.length() == 0 ? null : s.toString();
            }
        });
        rootView.findViewById(R.id.share_send).setOnClickListener(new SharedFilePreviewSendListener(this));
        return new AlertDialog.Builder(getContext()).setView(rootView).create();
    }
}
