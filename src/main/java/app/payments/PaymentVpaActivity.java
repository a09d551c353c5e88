package app.payments;

/** A payment screen for one counterparty, reached by its VPA. */
public abstract class PaymentVpaActivity extends PaymentBaseActivity {

    public String vpa;
}
