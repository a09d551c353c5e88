/*
 * Mutable payment transaction record with helpers that classify it by numeric type and status
 * codes. create fills a new instance and derives its transactionId from the given hash plus a
 * random UUID. computeHash turns any string into a short hex digest.
 */
package app.payments;

import com.whatsapp.jid.UserJid;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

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

    /**
     * True only for a strictly positive amount; a null amount, null value, zero or negative gives
     * false.
     */
    public boolean hasAmount() {
        return amount != null && amount.value != null && amount.value.signum() > 0;
    }

    public boolean isOutgoing() {
        return transactionType == 1;
    }

    /**
     * Types 10 and 20 count as requests; type 1 counts as outgoing.
     */
    public boolean isRequest() {
        return transactionType == 10 || transactionType == 20;
    }

    public String currency;
    public PaymentContact paymentMethod;
    public String localId;
    public String hash;
    public PaymentTransactionItem transactionItem;
    public boolean needsSync;

    public static PaymentTransaction create(int type, int status, UserJid senderJid, UserJid receiverJid, String currency, PaymentContact paymentMethod, long timestamp, PaymentAmount amount, String localId, String hash) {
        PaymentTransaction transaction = new PaymentTransaction();
        // For hash "ab12" the id is "ab12-" followed by a 36-character UUID, so two calls with the
        // same hash still differ.
        transaction.transactionId = hash + "-" + UUID.randomUUID();
        transaction.transactionType = type;
        transaction.status = status;
        transaction.senderJid = senderJid;
        transaction.receiverJid = receiverJid;
        transaction.currency = currency;
        transaction.paymentMethod = paymentMethod;
        transaction.timestamp = timestamp;
        transaction.amount = amount;
        transaction.localId = localId;
        transaction.hash = hash;
        return transaction;
    }

    public static String computeHash(String value) {
        try {
            // getBytes() uses the platform default charset, so the same text can hash differently
            // under another charset.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(value.getBytes());
            StringBuilder sb = new StringBuilder();
            // Keeps the first 8 of the 32 SHA-256 bytes, giving 16 lowercase hex characters; a
            // byte of -1 formats as "ff".
            for (int i = 0; i < 8; i++) {
                sb.append(String.format("%02x", digest[i]));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this path should not occur.
            throw new IllegalStateException(e);
        }
    }

    public boolean isSupported() {
        // Only types 1 and 10 pass; type 20 is a request yet not supported.
        return transactionType == 1 || transactionType == 10;
    }

    public boolean isSuccess() {
        // A status such as 11 or 401 is neither success nor failed, so both checks can be false.
        return status == 17 || status == 106 || status == 405;
    }

    public boolean isFailed() {
        switch (status) {
            case 13: case 14: case 15: case 105: case 404: case 406: case 407: case 409:
            case 411: case 412: case 413: case 414: case 415:
                return true;
            default:
                return false;
        }
    }
}
