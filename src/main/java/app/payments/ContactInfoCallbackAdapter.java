/*
 * Handles the result of a contact-info lookup for one transaction row. It clears the row's loading
 * state, then posts exactly one PaymentActionEvent on the presenter's events value. An error gives
 * event 6. A returned jid updates the local block list and gives event 4, which carries the
 * contact's display name. Otherwise event 5 carries the requested transaction id and the two
 * returned texts.
 */
package app.payments;

import com.whatsapp.jid.UserJid;
import com.whatsapp.util.Log;

public final class ContactInfoCallbackAdapter implements ContactInfoCallback {
    private final PaymentDetailsPresenter presenter;
    private final TransactionViewModel row;
    private final String transactionId;

    public ContactInfoCallbackAdapter(PaymentDetailsPresenter presenter, TransactionViewModel row, String transactionId) {
        this.presenter = presenter;
        this.row = row;
        this.transactionId = transactionId;
    }

    @Override
    public final void onContactInfo(boolean success, boolean verified, String primaryText, String secondaryText, UserJid userJid, boolean blocked, PaymentNetworkError paymentNetworkError) {
        TransactionViewModel rowModel = this.row;
        String requestedTransactionId = this.transactionId;
        // Loading is cleared before any branch, so the row stops loading on every path, including
        // the early error return below.
        presenter.setRowLoading(false, rowModel);
        // A non-null network error takes priority even when success is true, and only the error is
        // logged before event 6 is posted.
        if (paymentNetworkError != null || !success) {
            StringBuilder sb = new StringBuilder("PAY: PaymentTransactionDetailsListActivity viewContactInfo error: ");
            sb.append(paymentNetworkError);
            Log.e(sb.toString());
            presenter.events.setValue(new PaymentActionEvent(6));
            return;
        }
        if (userJid != null) {
            StringBuilder sb2 = new StringBuilder("PAY: PaymentTransactionDetailsListActivity viewContactInfo jid: ");
            sb2.append(userJid);
            sb2.append(" blocked: ");
            sb2.append(blocked);
            Log.i(sb2.toString());
            BlockListManager blockListManager = presenter.blockListManager;
            UserJid contactJid = UserJid.of(userJid);
            // The reported blocked flag is copied into the block list: true blocks the jid and
            // false unblocks it, so the local list follows the state the lookup returned.
            if (blocked) {
                NullChecks.checkNotNull(contactJid);
                blockListManager.block(contactJid);
            } else {
                NullChecks.checkNotNull(contactJid);
                blockListManager.unblock(contactJid);
            }
            PaymentActionEvent paymentContactEvent = new PaymentActionEvent(4);
            paymentContactEvent.contactInfo = presenter.contactNames.getDisplayName(userJid);
            presenter.events.setValue(paymentContactEvent);
            return;
        }
        // With no jid, the two plain texts are sent instead, tagged with the transaction id
        // captured at construction rather than anything from the response.
        PaymentActionEvent paymentContactEvent2 = new PaymentActionEvent(5);
        paymentContactEvent2.transactionId = requestedTransactionId;
        paymentContactEvent2.secondaryText = secondaryText;
        paymentContactEvent2.primaryText = primaryText;
        presenter.events.setValue(paymentContactEvent2);
    }
}
