/*
 * Holds one public int array named selection, null until assigned, with no behavior.
 */
package app.payments;

public class PaymentResultHolder {
    public int[] selection;
}
