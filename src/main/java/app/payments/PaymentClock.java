/*
 * Wall-clock time source; now delegates to currentTimeMillis, so overriding that one method covers
 * both.
 */
package app.payments;

public class PaymentClock {
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public long now() {
        return currentTimeMillis();
    }
}
