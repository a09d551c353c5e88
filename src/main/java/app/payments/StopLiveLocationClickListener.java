/*
 * Dialog button handler that stops live location sharing for one chat. It parses the stored jid
 * string into a JabberId and passes it, with the key, to the fragment's location controller.
 */
package app.payments;

import android.content.DialogInterface;

import com.brarevik.StopLiveLocationDialogFragment;

public final class StopLiveLocationClickListener implements DialogInterface.OnClickListener {
    private final StopLiveLocationDialogFragment fragment;
    private final String key;
    private final String jidString;

    public StopLiveLocationClickListener(StopLiveLocationDialogFragment fragment, String key, String jidString) {
        this.fragment = fragment;
        this.key = key;
        this.jidString = jidString;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        StopLiveLocationDialogFragment fragment = this.fragment;
        String key = this.key;
        String jidString = this.jidString;
        LocationSharingController controller = fragment.controller;
        JabberId jid = JabberId.fromString(jidString);
        // If fromString yields null, checkNotNull throws here, so stopLiveLocation is never called
        // with a null id.
        Preconditions.checkNotNull(jid);
        controller.stopLiveLocation(key, jid);
    }
}
