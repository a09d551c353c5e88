/*
 * Opens the identity verification screen for a contact from the encryption explanation dialog. It
 * builds an explicit intent with the host context and puts the contact's raw JID string under the
 * jid key. The intent is launched through the fragment, and the button index is ignored.
 */
package app.payments;

import android.content.DialogInterface;
import android.content.Intent;

import com.brarevik.ChatInfoActivity.EncryptionExplanationDialogFragment;
import com.brarevik.identity.IdentityVerificationActivity;
import com.whatsapp.jid.Jid;

public final class VerifyIdentityClickListener implements DialogInterface.OnClickListener {
    private final EncryptionExplanationDialogFragment fragment;
    private final ContactInfo contact;

    public VerifyIdentityClickListener(EncryptionExplanationDialogFragment encryptionExplanationDialogFragment, ContactInfo contactInfo) {
        this.fragment = encryptionExplanationDialogFragment;
        this.contact = contactInfo;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        EncryptionExplanationDialogFragment encryptionExplanationDialogFragment = this.fragment;
        ContactInfo contactInfo = this.contact;
        Intent intent = new Intent(encryptionExplanationDialogFragment.getHostContext(), IdentityVerificationActivity.class);
        Jid jid = contactInfo.getJid();
        // A contact without a JID fails here, before any intent is launched, rather than putting a
        // null into the extra.
        Preconditions.checkNotNull(jid);
        intent.putExtra("jid", jid.getRawString());
        encryptionExplanationDialogFragment.launchActivity(intent);
    }
}
