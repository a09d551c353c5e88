package app.payments;

/** Gives the title and badge of a payment method's row. */
public interface BaseRowBinder {
    String getRowTitle(PaymentContact method);

    String getRowBadge(PaymentContact method);
}
