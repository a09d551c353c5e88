/*
 * Builds a Protocol with formatting on from a transaction's note and collects every match of the
 * platform's WEB_URL pattern as a link; a null or empty note gives null.
 */
package app.payments;

public class PaymentProtocols {
    public Protocol getProtocol(PaymentTransaction transaction) {
        if (android.text.TextUtils.isEmpty(transaction.noteText)) {
            return null;
        }
        Protocol protocol = new Protocol();
        protocol.text = transaction.noteText;
        protocol.paymentTransaction = transaction;
        protocol.formatting = true;
        java.util.regex.Matcher links = android.util.Patterns.WEB_URL.matcher(protocol.text);
        while (links.find()) {
            protocol.links.add(links.group());
        }
        return protocol;
    }
}
