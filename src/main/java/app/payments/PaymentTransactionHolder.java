package app.payments;

import com.brarevik.App;

/** Gives the payments start-up tasks the app that owns the payments manager. */
public class PaymentTransactionHolder {

    public final App owner;

    public PaymentTransactionHolder(App owner) {
        this.owner = owner;
    }
}
