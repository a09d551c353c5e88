/*
 * Singleton for per-contact actions. Typing and paused chat states go straight to the chat state
 * server on the calling thread. Unblocking, clearing and deleting chats are submitted to a private
 * single-thread executor, and each returns its Future.
 */
package app.payments;

import com.brarevik.server.ChatStateServer;
import com.whatsapp.jid.UserJid;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class ContactManager {
    public static volatile ContactManager instance;

    public static ContactManager getInstance() {
        if (instance == null) {
            synchronized (ContactManager.class) {
                if (instance == null) {
                    instance = new ContactManager();
                }
            }
        }
        return instance;
    }

    public void sendTyping(JabberId jid, int media) {
        sendChatState(jid, "composing");
    }

    public void sendTypingStopped(JabberId jid) {
        sendChatState(jid, "paused");
    }

    private void sendChatState(JabberId jid, String state) {
        UserJid me = MeManager.getInstance().meJid;
        // Nothing is sent while either the target jid or the user's own jid is null.
        if (jid == null || me == null) {
            return;
        }
        ChatStateServer.getInstance().setState(me.getRawString(), jid.getRawString(), state);
    }

    public final ContactsManager contactStore = ContactsManager.getInstance();
    public final BlockListManager blockListManager = new BlockListManager();
    public final ChatStore chatStore = ChatStore.getInstance();
    /**
     * One thread runs the submitted chat actions in submission order, so a clear queued before a
     * delete finishes first.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public Future<?> unblock(JabberId jid) {
        return executor.submit(new ContactUnblockRunnable(this, jid));
    }

    public Future<?> clearChat(JabberId jid) {
        return executor.submit(new ContactClearRunnable(this, jid));
    }

    public Future<?> deleteChat(JabberId jid) {
        return executor.submit(new ContactRemoveRunnable(this, jid));
    }
}
