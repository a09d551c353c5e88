/*
 * Empty base type that PaymentTransactionResult and PaymentUpdateResult extend.
 */
package app.payments;

public class PaymentResult {
}
