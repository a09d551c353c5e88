/*
 * Opens a FAQ page from the encryption explanation dialog and then dismisses the dialog. The URI
 * comes from the fragment's FAQ link factory, given a section string, an article id string and
 * null. The URI is opened with ACTION_VIEW through the fragment's activity launcher, using the
 * host context.
 */
package app.payments;

import android.content.DialogInterface;
import android.content.Intent;

import com.brarevik.ChatInfoActivity.EncryptionExplanationDialogFragment;

public final class EncryptionLearnMoreClickListener implements DialogInterface.OnClickListener {
    private final EncryptionExplanationDialogFragment fragment;

    public EncryptionLearnMoreClickListener(EncryptionExplanationDialogFragment encryptionExplanationDialogFragment) {
        this.fragment = encryptionExplanationDialogFragment;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        EncryptionExplanationDialogFragment encryptionExplanationDialogFragment = this.fragment;
        Intent intent = new Intent(Intent.ACTION_VIEW, encryptionExplanationDialogFragment.faqLinkFactory.buildFaqUri("general", "28030015", null));
        encryptionExplanationDialogFragment.activityLauncher.startActivity(encryptionExplanationDialogFragment.getHostContext(), intent);
        encryptionExplanationDialogFragment.dismiss();
    }
}
