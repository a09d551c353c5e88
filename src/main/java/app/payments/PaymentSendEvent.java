package app.payments;

/** What a send ended in: {@link #SENT}, or 4 when the server refused it. */
public class PaymentSendEvent {
    public static final int SENT = 1;

    public final int type;

    public PaymentSendEvent(int type) {
        this.type = type;
    }
}
