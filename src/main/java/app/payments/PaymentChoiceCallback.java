/*
 * Callback that receives the selected string value.
 */
package app.payments;

public interface PaymentChoiceCallback {
    void onSelected(String value);
}
