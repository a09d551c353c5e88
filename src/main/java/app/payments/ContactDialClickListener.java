package app.payments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brarevik.R;
import com.whatsapp.util.Log;

public final class ContactDialClickListener implements View.OnClickListener {
    private final com.brarevik.ContactInfo contactInfoActivity;
    private final ContactPhone contactPhone;

    public ContactDialClickListener(com.brarevik.ContactInfo contactInfo, ContactPhone contactPhone) {
        this.contactInfoActivity = contactInfo;
        this.contactPhone = contactPhone;
    }

    public final void onClick(View view) {
        com.brarevik.ContactInfo contactInfo = this.contactInfoActivity;
        ContactPhone contactPhone = this.contactPhone;
        ContactInfo contactInfo2 = contactPhone.contact;
        if (contactInfo2 != null) {
            contactInfo.callLauncher.startCall(contactInfo2, contactInfo, 6, true, false);
            return;
        }
        Intent intent = new Intent("android.intent.action.DIAL", Uri.parse(Logger.newBuilder("tel:").append(contactPhone.number).toString()));
        try {
            contactInfo.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("contact_info/dial dialer app not found", e);
            ((DialogToastActivity) contactInfo).toastManager.showToast(R.string.view_contact_unsupport, 0);
        }
    }
}
