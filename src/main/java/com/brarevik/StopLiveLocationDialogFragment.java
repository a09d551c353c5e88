/*
 * Builds the confirm dialog for stopping a live location share. The two values given to
 * newInstance travel in the fragment arguments and go to StopLiveLocationClickListener when the
 * stop button is pressed. Cancel only dismisses the dialog.
 */
package com.brarevik;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import app.payments.BaseFragment;
import app.payments.DismissDialogClickListener;
import app.payments.LocationSharingController;
import app.payments.StopLiveLocationClickListener;

public class StopLiveLocationDialogFragment extends BaseFragment {
    public final LocationSharingController controller = LocationSharingController.getInstance();

    /**
     * key is stored under "id" and jid under "jid"; onCreateDialog reads them back under the same
     * keys.
     */
    public static StopLiveLocationDialogFragment newInstance(String key, String jid) {
        StopLiveLocationDialogFragment fragment = new StopLiveLocationDialogFragment();
        Bundle args = new Bundle();
        args.putString("id", key);
        args.putString("jid", jid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.live_location_stop_sharing_ask)
                .setPositiveButton(R.string.live_location_stop, new StopLiveLocationClickListener(this,
                        getArguments().getString("id"), getArguments().getString("jid")))
                .setNegativeButton(android.R.string.cancel, DismissDialogClickListener.INSTANCE)
                .create();
    }
}
