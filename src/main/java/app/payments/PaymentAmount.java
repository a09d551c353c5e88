package app.payments;

import java.math.BigDecimal;

/** An amount of money in the account's currency. */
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
