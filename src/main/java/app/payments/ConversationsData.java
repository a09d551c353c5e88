package app.payments;

/**
 * Singleton created eagerly with no state; getInstance returns the same object every time.
 */
public class ConversationsData {
    private static final ConversationsData INSTANCE = new ConversationsData();

    public static ConversationsData getInstance() {
        return INSTANCE;
    }
}
