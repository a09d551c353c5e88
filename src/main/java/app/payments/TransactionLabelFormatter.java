/*
 * Builds a transaction's title from the other party and its subtitle from a status string.
 * getStatusColor derives its color from getStatusText's result, so text and color stay in step.
 */
package app.payments;

import com.brarevik.R;
import com.whatsapp.jid.UserJid;

public class TransactionLabelFormatter {
    private final StringResolver resolver;

    public TransactionLabelFormatter(StringResolver resolver) {
        this.resolver = resolver;
    }

    public String formatTitle(PaymentTransaction transaction) {
        // The other party is the receiver when the current user is the sender, otherwise the
        // sender.
        UserJid other = MeManager.getInstance().isMe(transaction.senderJid) ? transaction.receiverJid : transaction.senderJid;
        if (other == null) {
            return resolver.getString(R.string.payment_unknown_party);
        }
        ContactInfo contact = ContactsManager.getInstance().getContactInfo(other);
        // Falls back to the contact's number field when its name is unknown.
        return contact.isNameUnknown() ? contact.number : contact.displayName;
    }

    public String formatSubtitle(PaymentTransaction transaction) {
        return resolver.getString(getStatusText(transaction));
    }

    public static int getStatusText(PaymentTransaction transaction) {
        // Non-final transactions read as pending whatever their status code.
        if (!transaction.isFinal) {
            return R.string.payment_status_pending;
        }
        switch (transaction.status) {
            case 17:
            case 106:
            case 405:
                // These three codes share one outcome, which is split by direction into sent or
                // received.
                return transaction.isOutgoing() ? R.string.payment_status_sent : R.string.payment_status_received;
            case 18:
                return R.string.payment_status_cancelled;
            case 16:
            case 107:
            case 416:
                return R.string.payment_status_expired;
            case 408:
                return R.string.payment_status_refunded;
            // Any code not listed reads as failed.
            default:
                return R.string.payment_status_failed;
        }
    }

    public static int getStatusColor(PaymentTransaction transaction) {
        int text = getStatusText(transaction);
        if (text == R.string.payment_status_pending) {
            return R.color.payment_status_pending;
        }
        // Only sent or received counts as complete. Cancelled, expired, refunded and failed all
        // share the failed color.
        return text == R.string.payment_status_sent || text == R.string.payment_status_received ? R.color.payment_status_complete : R.color.payment_status_failed;
    }
}
