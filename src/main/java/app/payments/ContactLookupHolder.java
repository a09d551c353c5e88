/*
 * Resolves a scanned QR code with the server in the background, then in onPostExecute starts the
 * contact lookup with the parsed result.
 */
package app.payments;

import com.brarevik.server.ContactQrServer;
import com.whatsapp.jid.UserJid;

public class ContactLookupHolder extends BackgroundTask {

    public final ContactLookupController callback;
    private final String code;

    public ContactLookupHolder(ContactLookupController callback, String code) {
        this.callback = callback;
        this.code = code;
    }

    @Override
    protected Object doInBackground(Void... params) {
        String[] reply = ContactQrServer.getInstance().resolve(code);
        // The reply is read by position: type as an integer, then the jid, then the payload; a
        // short array or a non-numeric type throws here.
        return new ContactLookupResult(Integer.parseInt(reply[0]), UserJid.get(reply[1]), reply[2]);
    }

    @Override
    protected void onPostExecute(Object result) {
        new ContactLookupStartTask(this, (ContactLookupResult) result).run();
    }
}
