/*
 * Supplies the title and badge text for a payment contact's row.
 */
package app.payments;

public interface BaseRowBinder {
    String getRowTitle(PaymentContact method);

    String getRowBadge(PaymentContact method);
}
