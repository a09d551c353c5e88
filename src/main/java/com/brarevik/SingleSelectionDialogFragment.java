package com.brarevik;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import app.payments.BaseFragment;
import app.payments.DismissDialogClickListener;
import app.payments.SingleSelectionClickListener;
import app.payments.SingleSelectionConfirmListener;

public class SingleSelectionDialogFragment extends BaseFragment {
    /** Receives the picked index under the request code the dialog was made with. */
    public interface Listener {
        void onSingleSelection(int requestCode, int index);
    }

    public int selectedIndex;
    public boolean dismissOnSelect;

    public static SingleSelectionDialogFragment newInstance(int requestCode, int title, String[] items,
            int selectedIndex, boolean withOkButton) {
        SingleSelectionDialogFragment fragment = new SingleSelectionDialogFragment();
        Bundle args = new Bundle();
        args.putInt("request_code", requestCode);
        args.putInt("title", title);
        args.putStringArray("items", items);
        args.putInt("selected", selectedIndex);
        args.putBoolean("ok", withOkButton);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        selectedIndex = args.getInt("selected");
        dismissOnSelect = !args.getBoolean("ok");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(args.getInt("title"))
                .setSingleChoiceItems(args.getStringArray("items"), selectedIndex, new SingleSelectionClickListener(this));
        if (!dismissOnSelect) {
            builder.setPositiveButton(android.R.string.ok, new SingleSelectionConfirmListener(this))
                    .setNegativeButton(android.R.string.cancel, DismissDialogClickListener.INSTANCE);
        }
        return builder.create();
    }

    public void dismissWithSelection() {
        Listener listener = getTargetFragment() instanceof Listener
                ? (Listener) getTargetFragment() : (Listener) getActivity();
        listener.onSingleSelection(getArguments().getInt("request_code"), selectedIndex);
        dismiss();
    }
}
