/*
 * Callback that reports a contact lookup outcome: success, verification, display texts, jid, block
 * state and any payment network error.
 */
package app.payments;

import com.whatsapp.jid.UserJid;

public interface ContactInfoCallback {
    void onContactInfo(boolean success, boolean verified, String primaryText, String secondaryText, UserJid userJid, boolean blocked, PaymentNetworkError error);
}
