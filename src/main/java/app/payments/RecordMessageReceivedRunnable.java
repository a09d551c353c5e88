/*
 * Counts one incoming message for a chat. It calls ensureLoaded on the message counter first, then
 * recordMessage for the JID with false, where the sent variants pass true.
 */
package app.payments;

public final class RecordMessageReceivedRunnable implements Runnable {
    private final ChatMessageCounts chatMessageCounts;
    private final JabberId jid;

    public RecordMessageReceivedRunnable(ChatMessageCounts chatMessageCounts, JabberId jabberId) {
        this.chatMessageCounts = chatMessageCounts;
        this.jid = jabberId;
    }

    public final void run() {
        ChatMessageCounts chatMessageCounts = this.chatMessageCounts;
        JabberId jabberId = this.jid;
        chatMessageCounts.messageCounter.ensureLoaded();
        chatMessageCounts.messageCounter.recordMessage(jabberId, false);
    }
}
