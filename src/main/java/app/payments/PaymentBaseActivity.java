/*
 * Abstract payment activity with a clock, a request dispatcher, a transaction id and a payee VPA.
 * Subclasses receive results through onPaymentResult.
 */
package app.payments;

public abstract class PaymentBaseActivity extends PaymentAccountStore {

    public String transactionId;
    public final PaymentClock clock = new PaymentClock();
    /**
     * Created during construction, before onCreate runs.
     */
    public final PaymentRequestDispatcher requestDispatcher = new PaymentRequestDispatcher(this);
    public String payeeVpa;

    public abstract void onPaymentResult(PaymentTransaction transaction, PaymentNetworkError error, boolean counterpartyOnApp);
}
