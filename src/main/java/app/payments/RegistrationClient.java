/*
 * A thin client over the registration server: calls made with a phone number first merge country
 * code and number into a string of digits, while account calls pass the address through unchanged.
 */
package app.payments;

import com.brarevik.server.RegistrationServer;

public class RegistrationClient {

    private final RegistrationServer server = RegistrationServer.getInstance();

    static String phone(String cc, String number) {
        // Concatenates the two parts, then strips every non-digit, so "+12" and "3-45" give
        // "12345"; a null part becomes the text null, whose letters are stripped as well.
        return (cc + number).replaceAll("[^0-9]", "");
    }

    public String requestCode(String cc, String number) {
        return server.requestCode(phone(cc, number));
    }

    public String verifyCode(String cc, String number, String code) {
        return server.verify(phone(cc, number), code);
    }

    public String changeNumber(String oldCc, String oldNumber, String cc, String number) {
        return server.changeNumber(phone(oldCc, oldNumber), phone(cc, number));
    }

    public boolean checkAccount(String jid) {
        // Any non-null account returned by the server counts as an existing account.
        return server.getAccount(jid) != null;
    }

    public boolean setSecurityNotifications(String jid, boolean enabled) {
        return server.setSecurityNotifications(jid, enabled);
    }

    public boolean acceptTos(String jid) {
        return server.acceptTos(jid);
    }
}
