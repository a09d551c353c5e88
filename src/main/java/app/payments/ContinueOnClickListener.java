/*
 * Dialog button handler that moves a payment on to the credential step, but only once a credential
 * and a transaction item are both in place.
 */
package app.payments;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.brarevik.R;
import com.brarevik.payments.ui.IndiaUpiPaymentActivity;

public final class ContinueOnClickListener implements DialogInterface.OnClickListener {
    private final IndiaUpiPaymentActivity activity;
    public ContinueOnClickListener(IndiaUpiPaymentActivity activity) {
        this.activity = activity;
    }

    /**
     * Removes dialog 10 and shows progress, then starts the credential flow only if a credential
     * and a transaction item both exist.
     */
    public final void onClick(DialogInterface dialog, int which) {
        ActivityHelper.removeDialog(activity, 10);
        activity.showProgress(R.string.register_wait_message);
        String credential = activity.credentialProvider.getCredential();
        boolean isEmpty = TextUtils.isEmpty(credential);
        boolean missingItem = activity.transactionItem == null;
        // Both checks are made before branching. An empty or null credential goes to retryOrExit
        // even when the item is also missing, so showError is reached only when the credential is
        // present and the item is null.
        if (isEmpty || missingItem) {
            if (isEmpty) {
                activity.errorHandler.retryOrExit();
            } else {
                activity.showError();
            }
        } else {
            // The reference id is set on the item before the flow starts, so the item handed to
            // startCredentialFlow already carries it.
            activity.transactionItem.referenceId = activity.buildReferenceId();
            // The cast requires the contact's provider to be a UpiProvider; any other type throws
            // ClassCastException here.
            UpiProvider provider = (UpiProvider) activity.paymentContact.provider;
            activity.analytics.logEvent("upi-get-credential");
            // With no contactInfo, the raw vpa is passed as the display name and the parsed number
            // is null; otherwise the formatted contact name and NumberParser.parse(contactInfo)
            // are passed.
            activity.startCredentialFlow(credential, activity.paymentContact.vpaId, provider.providerType, activity.transactionItem, activity.paymentMethod, activity.paymentContact.accountName, activity.contactInfo == null ? activity.vpa : activity.contactNameFormatter.getDisplayName(activity.contactInfo), activity.contactInfo == null ? null : NumberParser.parse(activity.contactInfo));
        }
    }
}
