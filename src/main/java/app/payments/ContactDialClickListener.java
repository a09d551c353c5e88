/*
 * Starts a call to a phone entry from the contact info screen. When the entry has a linked
 * contact, the call goes through the activity's call launcher. Otherwise it opens the system
 * dialer with a tel: URI built from the raw number.
 */
package app.payments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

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
        ContactInfo contact = contactPhone.contact;
        if (contact != null) {
            contactInfo.callLauncher.startCall(contact, contactInfo, 6, true, false);
            return;
        }
        // ACTION_DIAL only fills in the number in the dialer; it does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contactPhone.number));
        try {
            contactInfo.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("contact_info/dial dialer app not found", e);
            contactInfo.toastManager.showToast(R.string.view_contact_unsupport, Toast.LENGTH_SHORT);
        }
    }
}
