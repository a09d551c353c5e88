package app.payments;

/** The wall clock the payments code reads. */
public class PaymentClock {
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public long now() {
        return currentTimeMillis();
    }
}
