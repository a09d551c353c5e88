/*
 * Single-method callback that receives a payment result holder.
 */
package app.payments;

public interface ResultListener {
    void onResult(PaymentResultHolder result);
}
