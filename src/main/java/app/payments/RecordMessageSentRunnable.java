/*
 * Logs and counts one outgoing message for a single JID. It calls ensureLoaded on the message
 * counter before recordMessage, and passes true as the flag where the received variant passes
 * false.
 */
package app.payments;

public final class RecordMessageSentRunnable implements Runnable {
    private final ChatMessageCounts chatMessageCounts;
    private final JabberId jid;

    public RecordMessageSentRunnable(ChatMessageCounts chatMessageCounts, JabberId jabberId) {
        this.chatMessageCounts = chatMessageCounts;
        this.jid = jabberId;
    }

    public final void run() {
        ChatMessageCounts chatMessageCounts = this.chatMessageCounts;
        JabberId jabberId = this.jid;
        Logger.logInfo("ChatMessageCounts/recordMessageSent jid:", jabberId);
        chatMessageCounts.messageCounter.ensureLoaded();
        chatMessageCounts.messageCounter.recordMessage(jabberId, true);
    }
}
