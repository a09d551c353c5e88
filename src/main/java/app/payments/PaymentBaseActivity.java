package app.payments;

/**
 * A screen that pays or asks for money through the server.
 */
public abstract class PaymentBaseActivity extends PaymentAccountStore {

    /** The id of the transaction this screen shows, once there is one. */
    public String transactionId;
    public final PaymentClock clock = new PaymentClock();
    public final PaymentRequestDispatcher requestDispatcher = new PaymentRequestDispatcher(this);
    /** The VPA the money goes to. */
    public String payeeVpa;

    /** The server's answer, on the main thread; counterpartyOnApp is false for a VPA outside the app. */
    public abstract void onPaymentResult(PaymentTransaction transaction, PaymentNetworkError error, boolean counterpartyOnApp);
}
