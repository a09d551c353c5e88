package app.payments;

/** A row of the hidden chats list. */
public class HiddenChatEntry {
    public JabberId jid;
    public long timestamp;
}
