package app.payments;

import com.whatsapp.jid.UserJid;
import com.whatsapp.util.Log;

import java.util.List;

/**
 * Counts one outgoing message for each JID in a list, after logging the list and calling
 * ensureLoaded once up front.
 */
public final class RecordMessagesSentRunnable implements Runnable {
    private final ChatMessageCounts chatMessageCounts;
    private final List jids;

    public RecordMessagesSentRunnable(ChatMessageCounts chatMessageCounts, List list) {
        this.chatMessageCounts = chatMessageCounts;
        this.jids = list;
    }

    public final void run() {
        ChatMessageCounts chatMessageCounts = this.chatMessageCounts;
        List list = this.jids;
        Log.i("ChatMessageCounts/recordMessageSent jids:" + list);
        chatMessageCounts.messageCounter.ensureLoaded();
        // A JID that appears twice is recorded twice, and an empty list records nothing. Any
        // element that is not a UserJid makes the loop throw ClassCastException.
        for (UserJid userJid : (List<UserJid>) list) {
            chatMessageCounts.messageCounter.recordMessage(userJid, true);
        }
    }
}
