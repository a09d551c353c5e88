/*
 * Immutable payment parameters: a credential and pin, plus the amount, note and reference id
 * copied from a non-null PaymentTransactionItem at construction.
 */
package app.payments;

import java.math.BigDecimal;

public class PaymentRequest {

    public final String credential;
    public final String pin;
    public final BigDecimal amount;
    public final String note;
    public final String referenceId;
    public final String payerVpa;

    public PaymentRequest(String credential, String pin, PaymentTransactionItem item, String payerVpa) {
        this.credential = credential;
        this.pin = pin;
        this.amount = item.amount;
        this.note = item.note;
        this.referenceId = item.referenceId;
        this.payerVpa = payerVpa;
    }
}
