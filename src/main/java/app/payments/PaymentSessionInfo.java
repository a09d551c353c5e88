/*
 * Immutable wrapper around one PaymentAccountInfo.
 */
package app.payments;

public class PaymentSessionInfo {
    public final PaymentAccountInfo accountInfo;

    public PaymentSessionInfo(PaymentAccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }
}
