/*
 * Sends one message: stamps it with the current time, posts it to the server, stores it locally
 * and counts it for the chat.
 */
package app.payments;

import com.brarevik.server.MessagesServer;

public final class ProtocolSendRunnable implements Runnable {
    private final PostContext context;
    private final Protocol protocol;

    public ProtocolSendRunnable(PostContext context, Protocol protocol) {
        this.context = context;
        this.protocol = protocol;
    }

    @Override
    public final void run() {
        // The stamp comes before posting, so the server copy and the stored copy carry the same
        // time.
        protocol.timestamp = System.currentTimeMillis();
        // The protocol must be a ChatMessage, or the cast throws before anything is sent or
        // stored.
        MessagesServer.getInstance().post(context.chatJid.getRawString(), (ChatMessage) protocol);
        ChatStore.getInstance().storeMessage(context.chatJid.getRawString(), (ChatMessage) protocol);
        context.chatMessageCounts.recordMessageSent(context.chatJid);
    }
}
