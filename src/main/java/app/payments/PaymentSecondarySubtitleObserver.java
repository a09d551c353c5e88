/*
 * Shows the phone number value as the phone row's subtext and hides the row when the value is null
 * or empty. The factory wires this observer to phoneNumber.
 */
package app.payments;

import android.text.TextUtils;
import android.view.View;

public final class PaymentSecondarySubtitleObserver implements ValueObserver {
    private final PartnerSupportViewModelFactory factory;

    public PaymentSecondarySubtitleObserver(PartnerSupportViewModelFactory factory) {
        this.factory = factory;
    }

    @Override
    public final void onChanged(Object object) {
        String subText = (String) object;
        factory.activity.phoneRow.setSubText(subText);
        factory.activity.phoneRow.setVisibility(!TextUtils.isEmpty(subText) ? View.VISIBLE : View.GONE);
    }
}
