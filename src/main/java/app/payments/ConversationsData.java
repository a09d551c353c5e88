package app.payments;

/** One per app; the ephemeral updater is built with it. */
public class ConversationsData {
    private static final ConversationsData INSTANCE = new ConversationsData();

    public static ConversationsData getInstance() {
        return INSTANCE;
    }
}
