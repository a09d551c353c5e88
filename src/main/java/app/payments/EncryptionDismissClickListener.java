/*
 * Dismisses the encryption explanation dialog fragment when a button is pressed; it closes the
 * fragment itself rather than the DialogInterface passed in, and ignores the button index.
 */
package app.payments;

import android.content.DialogInterface;

import com.brarevik.ChatInfoActivity.EncryptionExplanationDialogFragment;

public final class EncryptionDismissClickListener implements DialogInterface.OnClickListener {
    private final EncryptionExplanationDialogFragment fragment;

    public EncryptionDismissClickListener(EncryptionExplanationDialogFragment encryptionExplanationDialogFragment) {
        this.fragment = encryptionExplanationDialogFragment;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        this.fragment.dismiss();
    }
}
