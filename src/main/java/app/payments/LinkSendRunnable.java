/*
 * Sends a link as a text message to the context's chat. It builds a message keyed by a
 * System.nanoTime string, stamps the wall-clock time, posts it to the messages server, stores it
 * in ChatStore and records the send.
 */
package app.payments;

import com.brarevik.server.MessagesServer;

public final class LinkSendRunnable implements Runnable {
    private final PostContext context;
    private final String link;

    public LinkSendRunnable(PostContext context, String link) {
        this.context = context;
        this.link = link;
    }

    @Override
    public final void run() {
        ChatMessage message = new ChatMessage(new MessageKey(context.chatJid, true,
                Long.toString(System.nanoTime())), 0);
        message.text = link;
        message.timestamp = System.currentTimeMillis();
        // Posting, storing and counting run in sequence. If posting throws, nothing is stored or
        // counted.
        MessagesServer.getInstance().post(context.chatJid.getRawString(), message);
        ChatStore.getInstance().storeMessage(context.chatJid.getRawString(), message);
        context.chatMessageCounts.recordMessageSent(context.chatJid);
    }
}
