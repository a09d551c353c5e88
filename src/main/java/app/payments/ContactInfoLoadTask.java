/*
 * Loads extra details for a contact screen in the background: the system contact's photo, the
 * contact's other phone numbers, and the groups shared with the contact. Each result is posted as
 * a runnable holding this task to the shared handler from HandlerHolder, in that order, as soon as
 * it is ready. The screen is held only through a weak reference. Its resolver and resources are
 * captured in the constructor, so the background work never needs the activity itself.
 */
package app.payments;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.provider.ContactsContract;

import com.whatsapp.jid.UserJid;
import com.whatsapp.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ContactInfoLoadTask extends BackgroundTask {

    public final WeakReference activityRef;
    private final ContentResolver resolver;
    private final Resources resources;
    private final ContactInfo contact;
    private final Handler handler = HandlerHolder.instance.handler;

    public ContactInfoLoadTask(com.brarevik.ContactInfo activity, ContactInfo contact) {
        this.activityRef = new WeakReference(activity);
        this.resolver = activity.getContentResolver();
        this.resources = activity.getResources();
        this.contact = contact;
    }

    @Override
    protected Object doInBackground(Void... params) {
        Bitmap photo = loadPhoto();
        // A runnable is posted whether or not a photo was found, a clear runnable in the empty
        // case, so the screen hears back either way.
        handler.post(photo != null ? new PhotoLoadedRunnable(this, photo) : new PhotoClearRunnable(this));
        handler.post(new PhonesUpdateRunnable(this, loadOtherPhones()));
        handler.post(new ListUpdateRunnable(this, ContactsManager.getInstance().getGroupsInCommon((JabberId) contact.jid)));
        return null;
    }

    private Bitmap loadPhoto() {
        // Without a linked system contact there is nothing to look up, so there is no photo.
        if (contact.systemContact == null) {
            return null;
        }
        // The true argument asks for the high-resolution photo when one exists; a null stream
        // means the contact has no photo.
        try (InputStream in = ContactsContract.Contacts.openContactPhotoInputStream(resolver,
                ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contact.systemContact), true)) {
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            Log.w("contactinfo/photo", e);
            return null;
        }
    }

    private ArrayList loadOtherPhones() {
        ArrayList<ContactPhone> phones = new ArrayList<>();
        // A contact with no system contact id gets an empty list rather than null.
        if (contact.systemContact == null) {
            return phones;
        }
        String[] columns = {ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.LABEL};
        try (Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, columns,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?",
                new String[] {String.valueOf(contact.systemContact)}, null)) {
            // The query may return a null cursor, and then the loop does not run and the list
            // stays empty.
            while (cursor != null && cursor.moveToNext()) {
                ContactPhone phone = new ContactPhone();
                phone.number = cursor.getString(0);
                UserJid jid = UserJid.fromNumber(phone.number);
                // The number that maps to this contact's own jid is skipped, so the list holds
                // only its other numbers.
                if (jid.equals(contact.jid)) {
                    continue;
                }
                // A null type gives no label; otherwise Android builds the label from the type
                // code and uses the custom label column for custom types.
                phone.label = cursor.isNull(1) ? null : ContactsContract.CommonDataKinds.Phone.getTypeLabel(
                        resources, cursor.getInt(1), cursor.getString(2)).toString();
                ContactInfo known = ContactsManager.getInstance().findContactInfo(jid);
                // Chat and call targets and the linked contact are set only for numbers whose
                // known contact is registered; other numbers are listed without them.
                if (known != null && known.registered) {
                    phone.chatJid = jid;
                    phone.callJid = jid;
                    phone.contact = known;
                }
                phones.add(phone);
            }
        }
        return phones;
    }
}
