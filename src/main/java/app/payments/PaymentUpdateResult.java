/*
 * Empty PaymentResult subtype with no fields of its own.
 */
package app.payments;

public class PaymentUpdateResult extends PaymentResult {
}
