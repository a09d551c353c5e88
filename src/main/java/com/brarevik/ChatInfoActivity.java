/*
 * Base activity for chat info screens; it holds a dialog fragment that explains encryption for one
 * contact. The fragment stores only the contact's raw jid string in its arguments and looks the
 * contact up again through ContactsManager when the dialog is built, so the Bundle alone is enough
 * to recreate it. Each of the dialog's three buttons has its own listener, and each listener
 * receives the fragment.
 */
package com.brarevik;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import app.payments.ActivityLauncher;
import app.payments.BaseFragment;
import app.payments.ContactInfo;
import app.payments.ContactsManager;
import app.payments.EncryptionDismissClickListener;
import app.payments.EncryptionLearnMoreClickListener;
import app.payments.FaqLinkFactory;
import app.payments.HostActivity;
import app.payments.JabberId;
import app.payments.VerifyIdentityClickListener;

public class ChatInfoActivity extends HostActivity {

    public static class EncryptionExplanationDialogFragment extends BaseFragment {

        public final FaqLinkFactory faqLinkFactory = new FaqLinkFactory();
        public final ActivityLauncher activityLauncher = new ActivityLauncher();

        public static EncryptionExplanationDialogFragment newInstance(ContactInfo contact) {
            EncryptionExplanationDialogFragment fragment = new EncryptionExplanationDialogFragment();
            Bundle args = new Bundle();
            args.putString("jid", contact.getJid().getRawString());
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // requireArguments throws when no arguments were set, so the fragment has to be made
            // through newInstance.
            ContactInfo contact = ContactsManager.getInstance()
                    .getContactInfo(JabberId.parse(requireArguments().getString("jid")));
            // Positive dismisses, neutral is learn more, and negative is verify identity. The
            // verify button's listener also gets the contact looked up above.
            return new AlertDialog.Builder(requireContext())
                    .setMessage(R.string.encryption_explanation)
                    .setPositiveButton(android.R.string.ok, new EncryptionDismissClickListener(this))
                    .setNeutralButton(R.string.learn_more, new EncryptionLearnMoreClickListener(this))
                    .setNegativeButton(R.string.verify_identity, new VerifyIdentityClickListener(this, contact))
                    .create();
        }
    }
}
