package app.payments;

/**
 * A payment screen for one counterparty, reached by its VPA.
 */
public abstract class PaymentVpaActivity extends PaymentBaseActivity {

    /** The other party's VPA. */
    public String vpa;
}
