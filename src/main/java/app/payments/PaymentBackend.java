/*
 * Connects payment method and contact requests to the payments server and the local payment
 * database. Each call asks the server first. A PaymentsServer.Error is reported through the
 * callback with its code and returns before the database is touched, so local data changes only
 * after the server accepts. A fetched method is stored locally before the callback receives it.
 */
package app.payments;

import android.content.Context;
import com.brarevik.server.PaymentsServer;
import com.whatsapp.jid.UserJid;
import com.whatsapp.util.Log;

public class PaymentBackend {
    public final PaymentDatabase database;
    /**
     * One shared server instance, taken when the object is constructed.
     */
    private final PaymentsServer server = PaymentsServer.getInstance();

    public PaymentBackend(Context context) {
        this.database = PaymentDatabase.getInstance(context);
    }

    public void setDefaultMethod(String credentialId, PaymentNetworkCallback callback) {
        try {
            server.setDefaultMethod(credentialId);
        } catch (PaymentsServer.Error e) {
            callback.onResponseError(new PaymentNetworkError(e.code));
            return;
        }
        database.setDefaultMethod(credentialId);
        callback.onSuccess(new PaymentUpdateResult());
    }

    public void removeMethod(String credentialId, PaymentNetworkCallback callback) {
        try {
            server.removeMethod(credentialId);
        } catch (PaymentsServer.Error e) {
            callback.onResponseError(new PaymentNetworkError(e.code));
            return;
        }
        database.removeMethod(credentialId);
        callback.onSuccess(new PaymentUpdateResult());
    }

    public void getMethod(String credentialId, PaymentMethodLookupCallback callback) {
        PaymentsServer.Method method;
        try {
            method = server.getMethod(credentialId);
        } catch (PaymentsServer.Error e) {
            callback.onRequestError(new PaymentNetworkError(e.code));
            return;
        }
        PaymentContact contact = toContact(method);
        database.saveMethod(contact);
        callback.onGetMethod(contact);
    }

    public void getContactInfo(String vpa, ContactInfoCallback callback) {
        PaymentsServer.Party party;
        try {
            party = server.lookupVpa(vpa);
        } catch (PaymentsServer.Error e) {
            // On failure, found and verified are false and every value is null; only the error is
            // set.
            callback.onContactInfo(false, false, null, null, null, false, new PaymentNetworkError(e.code));
            return;
        }
        Log.i("PAY: PaymentBackend getContactInfo found " + vpa);
        UserJid jid = party.jid == null ? null : UserJid.get(party.jid);
        // Blocked is checked only when the party has a jid; otherwise jid is null and blocked is
        // false.
        callback.onContactInfo(true, party.verified, party.name, party.vpa, jid, jid != null && server.isBlocked(party.jid), null);
    }

    /**
     * Copies the seven server fields; vpaId and provider stay null.
     */
    static PaymentContact toContact(PaymentsServer.Method method) {
        PaymentContact contact = new PaymentContact();
        contact.credentialId = method.credentialId;
        contact.type = method.type;
        contact.accountName = method.accountName;
        contact.lastFour = method.lastFour;
        contact.isDefault = method.isDefault;
        contact.verified = method.verified;
        contact.verifyUrl = method.verifyUrl;
        return contact;
    }
}
