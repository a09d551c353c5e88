/*
 * Restore choice in the message store verification dialog. It removes dialog 106, logs the choice,
 * marks the restore as confirmed and starts verification again with true and false.
 */
package app.payments;

import android.content.DialogInterface;

import com.whatsapp.util.Log;

public final class VerifyRestoreClickListener implements DialogInterface.OnClickListener {
    private final MessageVerifier store;

    public VerifyRestoreClickListener(MessageVerifier verifier) {
        this.store = verifier;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MessageVerifier verifier = this.store;
        ActivityHelper.removeDialog(verifier.activity, 106);
        Log.i("verifymsgstore/dialog/checknorestore/restore");
        // Set before startVerify, so the flag already holds when the new verification begins.
        verifier.restoreConfirmed = true;
        verifier.startVerify(true, false);
    }
}
