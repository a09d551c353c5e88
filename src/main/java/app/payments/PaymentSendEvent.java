/*
 * Immutable event carrying an int type code; SENT (1) is the only code defined here.
 */
package app.payments;

public class PaymentSendEvent {
    public static final int SENT = 1;

    public final int type;

    public PaymentSendEvent(int type) {
        this.type = type;
    }
}
