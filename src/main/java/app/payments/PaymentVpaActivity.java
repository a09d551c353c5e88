/*
 * Abstract payment screen base that adds a public vpa string.
 */
package app.payments;

public abstract class PaymentVpaActivity extends PaymentBaseActivity {

    public String vpa;
}
