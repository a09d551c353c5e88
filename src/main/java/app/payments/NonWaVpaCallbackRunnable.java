/*
 * Builds a new transaction for a payment in one of two forms, chosen by isSending, and puts it
 * into the store in place of the record held under the item's reference id. The activity's
 * transaction item is attached to it and given the payer or payee VPA. The new transaction is then
 * posted to the handler, where ShowTransactionRunnable adds it and shows its details.
 */
package app.payments;

import com.brarevik.payments.ui.IndiaUpiPaymentActivity;
import com.whatsapp.jid.UserJid;

public final class NonWaVpaCallbackRunnable implements Runnable {
    private final IndiaUpiPaymentActivity activity;
    /**
     * Selects the form of the transaction: it decides both the create arguments and whether the
     * VPA is set as payer or as payee.
     */
    private final boolean isSending;
    public NonWaVpaCallbackRunnable(IndiaUpiPaymentActivity activity, boolean isSending) {
        this.activity = activity;
        this.isSending = isSending;
    }

    public final void run() {
        PaymentTransaction transaction;
        IndiaUpiPaymentActivity activity = this.activity;
        boolean isSending = this.isSending;
        ContactInfo contactInfo = activity.contactHolder.contactInfo;
        Preconditions.checkNotNull(contactInfo);
        // The sending form passes 10 and 11 with the contact jid in the fourth slot; the other
        // form passes 1 and 401 with the jid in the third slot.
        if (isSending) {
            transaction = PaymentTransaction.create(10, 11, null, (UserJid) contactInfo.jid, activity.paymentConfig.providerInfo.value, activity.paymentMethod, -1L, null, PaymentSettings.defaultSettings.localId, PaymentTransaction.computeHash(PaymentSettings.defaultSettings.localId));
        } else {
            transaction = PaymentTransaction.create(1, 401, (UserJid) contactInfo.jid, null, activity.paymentConfig.providerInfo.value, activity.paymentMethod, -1L, null, PaymentSettings.defaultSettings.localId, PaymentTransaction.computeHash(PaymentSettings.defaultSettings.localId));
        }
        transaction.timestamp = activity.clock.now();
        transaction.statusCode = "UNSET";
        // The item is shared by reference rather than copied, so the VPA set on it below also
        // appears on this transaction.
        transaction.transactionItem = activity.transactionItem;
        transaction.needsSync = true;
        String vpa = activity.vpa;
        if (isSending) {
            activity.transactionItem.setPayerVpa(vpa);
        } else {
            activity.transactionItem.setPayeeVpa(vpa);
        }
        // This reference id keys both the lookup of the existing record and the replacement that
        // follows.
        String referenceId = activity.transactionItem.referenceId;
        Preconditions.checkNotEmpty(referenceId);
        PaymentTransaction storedTransaction = activity.transactionStore.getTransaction(referenceId, null);
        activity.transactionStore.replaceTransaction(referenceId, transaction, storedTransaction);
        Logger.info(new StringBuilder("PAY: getPayNonWaVpaCallback added new transaction with trans id: "), transaction.transactionId);
        // Adding and display happen in a runnable posted to the handler, not inline in this task.
        activity.toastHandler.handler.post(new ShowTransactionRunnable(activity, transaction));
    }
}
