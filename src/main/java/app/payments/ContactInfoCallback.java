package app.payments;

import com.whatsapp.jid.UserJid;

/** The outcome of looking up who is behind a VPA: their name, VPA, messenger account (if any) and whether the user blocked that account. */
public interface ContactInfoCallback {
    void onContactInfo(boolean success, boolean verified, String primaryText, String secondaryText, UserJid userJid, boolean blocked, PaymentNetworkError error);
}
