/*
 * Holds the TextView passed in at construction.
 */
package app.payments;

import android.widget.TextView;

public class PaymentTextViewHolder extends TextViewBase {
    public final TextView textView;

    public PaymentTextViewHolder(TextView textView) {
        this.textView = textView;
    }
}
