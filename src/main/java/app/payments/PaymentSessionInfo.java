package app.payments;

/** The account the payments session runs for. */
public class PaymentSessionInfo {
    public final PaymentAccountInfo accountInfo;

    public PaymentSessionInfo(PaymentAccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }
}
