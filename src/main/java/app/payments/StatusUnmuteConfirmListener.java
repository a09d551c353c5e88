/*
 * Confirms unmuting a contact's statuses. It logs the contact, asks the status manager to unmute
 * that contact, then dismisses the dialog through the fragment.
 */
package app.payments;

import android.content.DialogInterface;

import com.brarevik.StatusConfirmUnmuteDialogFragment;
import com.whatsapp.jid.UserJid;

public final class StatusUnmuteConfirmListener implements DialogInterface.OnClickListener {
    private final StatusConfirmUnmuteDialogFragment fragment;
    private final UserJid jid;

    public StatusUnmuteConfirmListener(StatusConfirmUnmuteDialogFragment fragment, UserJid jid) {
        this.fragment = fragment;
        this.jid = jid;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        StatusConfirmUnmuteDialogFragment fragment = this.fragment;
        UserJid jid = this.jid;
        Logger.d("statusesfragment/unmute status for ", jid);

        // Unmuting runs before dismissal, so the fragment's manager is used while the dialog is
        // still attached.
        fragment.statusManager.unmute(jid, true);
        fragment.dismissDialog(false, false);
    }
}
