/*
 * Holds the App instance given at construction.
 */
package app.payments;

import com.brarevik.App;

public class PaymentTransactionHolder {

    public final App owner;

    public PaymentTransactionHolder(App owner) {
        this.owner = owner;
    }
}
