/*
 * Base for share preview dialogs. On creation it reads the recipient list from the "jids"
 * argument, takes the host activity as its SharePreviewListener and makes a Toaster for it.
 * Dismissing the dialog finishes the host activity.
 */
package com.brarevik;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

import app.payments.BaseFragment;
import app.payments.SharePreviewListener;
import app.payments.Toaster;
import app.payments.ViewColorHolder;

public class BaseSharedPreviewDialogFragment extends BaseFragment {
    public final ViewColorHolder colorHolder = new ViewColorHolder();
    public Toaster toaster;
    public View rootView;
    public FrameLayout previewLayout;
    public List recipients;
    public SharePreviewListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toaster = new Toaster(getActivity());
        recipients = getArguments().getStringArrayList("jids");
        // The host activity must implement SharePreviewListener, or this cast throws
        // ClassCastException.
        listener = (SharePreviewListener) getActivity();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // getActivity() returns null once the fragment is detached, so finish is called only while
        // an activity is attached.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
