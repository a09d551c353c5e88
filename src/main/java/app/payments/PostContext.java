/*
 * Bundles what posting protocol messages to one chat needs: a main-thread handler, the shared
 * AsyncTaskRunner executor, connectivity state and message counts. post hands each protocol to a
 * ProtocolPostTask on that executor.
 */
package app.payments;

import android.os.Handler;
import android.os.Looper;

import com.brarevik.App;

import java.util.concurrent.Executor;

public class PostContext {
    public final JabberId chatJid;
    public final NetworkStateManager connectivity;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Executor executor = AsyncTaskRunner.executor;
    public final ChatMessageCounts chatMessageCounts = ChatMessageCounts.getInstance();

    public PostContext(JabberId chatJid) {
        this.chatJid = chatJid;
        // Built from the global App instance, so App.instance must be set before construction.
        this.connectivity = new NetworkStateManager(App.instance);
    }

    public void post(Protocol protocol) {
        executor.execute(new ProtocolPostTask(this, protocol));
    }
}
