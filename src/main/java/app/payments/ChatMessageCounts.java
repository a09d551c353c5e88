/*
 * Process-wide recorder of per-contact sent and received message counts, backed by a private
 * preferences file named message_counts. Each record call wraps its work in a runnable and hands
 * it to AsyncTaskRunner, so the counting runs there rather than inside the call itself.
 */
package app.payments;

import android.content.Context;

import com.brarevik.App;

import java.util.List;

public class ChatMessageCounts {
    public static volatile ChatMessageCounts instance;
    public final MessageCounter messageCounter;

    public ChatMessageCounts(MessageCounter messageCounter) {
        this.messageCounter = messageCounter;
    }

    public static ChatMessageCounts getInstance() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second null check stops two racing threads from each building an instance.
        if (instance == null) {
            synchronized (ChatMessageCounts.class) {
                if (instance == null) {
                    instance = new ChatMessageCounts(new MessageCounter(App.instance.getSharedPreferences("message_counts", Context.MODE_PRIVATE)));
                }
            }
        }
        return instance;
    }

    public void recordMessageSent(JabberId jid) {
        AsyncTaskRunner.execute(new RecordMessageSentRunnable(this, jid));
    }

    public void recordMessagesSent(List jids) {
        AsyncTaskRunner.execute(new RecordMessagesSentRunnable(this, jids));
    }

    public void recordMessageReceived(JabberId jid) {
        AsyncTaskRunner.execute(new RecordMessageReceivedRunnable(this, jid));
    }
}
