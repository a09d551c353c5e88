/*
 * Gathers sender, recipient and currency for a message context and passes them to
 * MessageContextBuilder.set.
 */
package app.payments;

public final class MessageContextHelper {
    public static void populate(PaymentConfig config, MeManager meManager, Protocol protocol, MessageContextBuilder builder, boolean includeSender, boolean forwarded) {
        // The sender stays null when includeSender is false or no own jid is known.
        String sender = includeSender && meManager.meJid != null ? meManager.meJid.getRawString() : null;
        String remote = protocol.recipient.jabberId == null ? null : protocol.recipient.jabberId.getRawString();
        builder.set(sender, remote, config.providerInfo.value, forwarded);
    }
}
