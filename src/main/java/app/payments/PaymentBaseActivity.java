package app.payments;

/** A screen that pays or asks for money through the server. */
public abstract class PaymentBaseActivity extends PaymentAccountStore {

    public String transactionId;
    public final PaymentClock clock = new PaymentClock();
    public final PaymentRequestDispatcher requestDispatcher = new PaymentRequestDispatcher(this);
    public String payeeVpa;

    public abstract void onPaymentResult(PaymentTransaction transaction, PaymentNetworkError error, boolean counterpartyOnApp);
}
