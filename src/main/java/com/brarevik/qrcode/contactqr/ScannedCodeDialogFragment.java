/*
 * Dialog content for a scanned contact code. It rebuilds the user id from its arguments and looks
 * up the contact. It then shows the name, a title and an action button whose label depends on the
 * mode and on whether the contact is a saved system contact. Clicks go to helper listeners built
 * with this fragment, and dismissing the dialog inside the QR activity resumes scanning.
 */
package com.brarevik.qrcode.contactqr;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.payments.BaseFragment;
import app.payments.ContactInfo;
import app.payments.ContactsManager;
import app.payments.EventLogger;
import app.payments.ScannedCodeActionClickListener;
import app.payments.ScannedCodeContactClickListener;
import app.payments.ScannedCodeDismissClickListener;
import com.brarevik.R;
import com.whatsapp.jid.UserJid;

public class ScannedCodeDialogFragment extends BaseFragment {

    /**
     * 1 means the scanned code is the user's own and 0 another user's, as passed by
     * ContactQrActivity.
     */
    public int mode;
    public ContactInfo contact;
    public UserJid userJid;
    public final EventLogger eventLogger = new EventLogger();

    /**
     * The id is stored as its raw string; onCreate turns it back into a UserJid.
     */
    public static ScannedCodeDialogFragment newInstance(int mode, UserJid jid) {
        ScannedCodeDialogFragment fragment = new ScannedCodeDialogFragment();
        Bundle args = new Bundle();
        args.putInt("mode", mode);
        args.putString("jid", jid.getRawString());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mode = requireArguments().getInt("mode");
        userJid = UserJid.get(requireArguments().getString("jid"));
        // Looked up once here; onCreateView reads its fields, so the contact must be non-null by
        // then.
        contact = ContactsManager.getInstance().getContactInfo(userJid);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.scanned_code_dialog, container, false);
        TextView name = view.findViewById(R.id.contact_row);
        // Falls back to the number when there is no display name.
        name.setText(contact.displayName != null ? contact.displayName : contact.number);
        name.setOnClickListener(new ScannedCodeContactClickListener(this));
        TextView action = view.findViewById(R.id.action_btn);
        // A non-zero mode gives OK; otherwise the label is message when a system contact exists
        // and add-contact when not. The title likewise shows the own-code text only for mode 1.
        action.setText(mode != 0 ? android.R.string.ok
                : contact.systemContact != null ? R.string.contact_qr_message : R.string.contact_qr_add_contact);
        action.setOnClickListener(new ScannedCodeActionClickListener(this));
        view.findViewById(R.id.close_btn).setOnClickListener(new ScannedCodeDismissClickListener(this));
        ((TextView) view.findViewById(R.id.title_tv)).setText(mode == 1 ? R.string.contact_qr_own_code
                : R.string.contact_qr_scanned_contact);
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Only the QR activity has scanning to resume; other hosts are left alone.
        if (getActivity() instanceof ContactQrActivity) {
            ((ContactQrActivity) getActivity()).resumeScanning();
        }
    }
}
