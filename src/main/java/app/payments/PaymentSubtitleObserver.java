/*
 * Shows the email address value as the email row's subtext and hides the row when the value is
 * null or empty. The factory wires this observer to emailAddress.
 */
package app.payments;

import android.text.TextUtils;
import android.view.View;

public final class PaymentSubtitleObserver implements ValueObserver {
    private final PartnerSupportViewModelFactory factory;

    public PaymentSubtitleObserver(PartnerSupportViewModelFactory factory) {
        this.factory = factory;
    }

    @Override
    public final void onChanged(Object object) {
        String subText = (String) object;
        factory.activity.emailRow.setSubText(subText);
        factory.activity.emailRow.setVisibility(!TextUtils.isEmpty(subText) ? View.VISIBLE : View.GONE);
    }
}
