/*
 * Lazily created shared holder of the database pool and the chat store.
 */
package app.payments;

public class MessageQueries {
    public static volatile MessageQueries instance;
    public final DatabasePool dbPool;
    public final ChatStore chatStore;

    public MessageQueries(DatabasePool dbPool, ChatStore chatStore) {
        this.dbPool = dbPool;
        this.chatStore = chatStore;
    }

    public static MessageQueries getInstance() {
        // Double-checked locking. The volatile field lets callers skip the lock once it is set,
        // and the second check inside the lock stops two threads from both constructing an
        // instance.
        if (instance == null) {
            synchronized (MessageQueries.class) {
                if (instance == null) {
                    instance = new MessageQueries(DatabasePool.getInstance(), ChatStore.getInstance());
                }
            }
        }
        return instance;
    }
}
