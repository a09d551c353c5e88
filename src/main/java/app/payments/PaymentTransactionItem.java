/*
 * Transaction line item with amount, note and payer and payee VPAs. PaymentTransactionStore.save
 * copies its amount and note onto the transaction when those are unset.
 */
package app.payments;

import java.math.BigDecimal;

public class PaymentTransactionItem {

    public String referenceId;
    public String payerVpa;
    public String payeeVpa;
    public BigDecimal amount;
    public String note;

    public PaymentTransactionItem(BigDecimal amount, String note) {
        this.amount = amount;
        this.note = note;
    }

    public void setPayerVpa(String vpa) {
        this.payerVpa = vpa;
    }

    public void setPayeeVpa(String vpa) {
        this.payeeVpa = vpa;
    }
}
