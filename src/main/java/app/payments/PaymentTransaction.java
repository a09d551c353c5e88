package app.payments;

import com.whatsapp.jid.UserJid;

/**
 * One payment or payment request. Types: 1 sent, 2 received, 5 not applicable, 10 a request the
 * user sent, 20 a request the user received. status holds the server's numeric status code.
 */
public class PaymentTransaction {
    public String transactionId;
    public String requestId;
    public String noteText;
    public String statusCode;
    public int transactionType;
    public int status;
    public boolean isFinal;
    public long timestamp;
    public PaymentAmount amount;
    public PaymentAccountInfo accountInfo;
    public UserJid senderJid;
    public UserJid receiverJid;

    public boolean hasAmount() {
        return amount != null && amount.value != null && amount.value.signum() > 0;
    }

    /** True when the money goes from the user to someone else. */
    public boolean isOutgoing() {
        return transactionType == 1;
    }

    public boolean isRequest() {
        return transactionType == 10 || transactionType == 20;
    }
}
