/*
 * Coordinates a QR contact lookup for its activity: it holds the decoded result and the running
 * task, and forwards the found contact unless the lookup was cancelled.
 */
package app.payments;

import com.brarevik.qrcode.contactqr.ContactQrActivity;

public class ContactLookupController {

    public boolean cancelled;
    public ContactLookupResult lookupResult;
    public ContactLookupTask lookupTask;
    public final ContactsManager contactStore = ContactsManager.getInstance();
    public final ContactManager contactManager = ContactManager.getInstance();
    public final MeManager verifier = MeManager.getInstance();
    public final ContactSyncManager syncManager = new ContactSyncManager();
    private final ContactQrActivity activity;

    public ContactLookupController(ContactQrActivity activity) {
        this.activity = activity;
    }

    public void onLookupFinished(ContactInfo contact) {
        if (!cancelled) {
            activity.onLookupFinished(lookupResult, contact);
        }
    }

    public void cancel() {
        // Because the flag is set first, a task that finishes after cancel is ignored by
        // onLookupFinished even if it could not be stopped.
        cancelled = true;
        if (lookupTask != null) {
            lookupTask.cancel();
        }
    }
}
