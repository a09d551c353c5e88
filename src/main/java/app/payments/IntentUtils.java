/*
 * Small view helpers for payment screens: tinting an indeterminate progress bar, choosing a
 * payment method row icon, and building a method title.
 */
package app.payments;

import com.brarevik.payments.ui.widget.PaymentMethodRow;

import com.brarevik.R;

import android.content.res.ColorStateList;
import android.widget.ProgressBar;

public class IntentUtils {
    public static void setTint(ProgressBar progressBar, int color) {
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
    }

    public static void bindRow(PaymentMethodRow row, PaymentContact method) {
        // Type 2 gets the card icon and every other type gets the bank icon; for example, type 1
        // shows the bank icon.
        row.icon.setImageResource(method.type == 2 ? R.drawable.ic_payment_card : R.drawable.ic_payment_bank);
    }

    public static String resolveTitle(StringResolver resolver, PaymentBackend backend, PaymentContact method) {
        // The title is formatted from the account name and lastFour through payment_method_title.
        // The backend argument plays no part in it.
        return resolver.getString(R.string.payment_method_title, method.accountName, method.lastFour);
    }
}
