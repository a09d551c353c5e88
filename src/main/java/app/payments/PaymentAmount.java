/*
 * Decimal amount whose string form never uses exponent notation: 1E+3 prints as 1000.
 */
package app.payments;

import java.math.BigDecimal;

public class PaymentAmount {
    public final BigDecimal value;

    public PaymentAmount(BigDecimal value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value.toPlainString();
    }
}
