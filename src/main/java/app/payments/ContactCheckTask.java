/*
 * Syncs a picked contact's profile with the server in the background, then gives the updated
 * ContactInfo back to the picker fragment.
 */
package app.payments;

import com.brarevik.ContactPickerFragment;
import com.whatsapp.jid.UserJid;

public class ContactCheckTask extends BackgroundTask {

    private final ContactPickerFragment fragment;
    private final ContactInfo contact;

    public ContactCheckTask(ContactPickerFragment fragment, ContactInfo contact) {
        this.fragment = fragment;
        this.contact = contact;
    }

    @Override
    protected Object doInBackground(Void... params) {
        return new ContactSyncManager().sync(ContactsManager.getInstance(), contact.getJid(UserJid.class), null);
    }

    @Override
    protected void onPostExecute(Object result) {
        // The result is dropped if the task was cancelled, if the fragment has since started
        // another operation, or if the fragment is detached. Otherwise the dialog with id 1 is
        // removed and selection goes on, with a null contact when the server had no profile.
        if (!cancelled && fragment.pendingOperation == this && fragment.isAdded()) {
            ActivityHelper.removeDialog(fragment.getHostActivity(), 1);
            fragment.proceedWithSelection((ContactInfo) result);
        }
    }
}
