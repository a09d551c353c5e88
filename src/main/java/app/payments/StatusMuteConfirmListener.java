/*
 * Confirms muting a contact's statuses. It logs the contact, asks the status manager to mute that
 * contact, then dismisses the dialog through the fragment.
 */
package app.payments;

import android.content.DialogInterface;

import com.brarevik.StatusConfirmMuteDialogFragment;
import com.whatsapp.jid.UserJid;

public final class StatusMuteConfirmListener implements DialogInterface.OnClickListener {
    private final StatusConfirmMuteDialogFragment fragment;
    private final UserJid jid;

    public StatusMuteConfirmListener(StatusConfirmMuteDialogFragment fragment, UserJid jid) {
        this.fragment = fragment;
        this.jid = jid;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        StatusConfirmMuteDialogFragment fragment = this.fragment;
        UserJid jid = this.jid;
        Logger.d("statusesfragment/mute status for ", jid);

        // Muting runs before dismissal, while the fragment and its manager are still in hand.
        fragment.statusManager.mute(jid, true);
        fragment.dismissDialog(false, false);
    }
}
