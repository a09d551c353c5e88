/*
 * Posts file uploads to a shared handler, immediately when user-requested, otherwise after a
 * 30-second retry delay.
 */
package app.payments;

import com.whatsapp.util.Log;

public class TransferQueue {
    public static final long RETRY_DELAY_MS = 30000;
    public final FileTransferManager manager;

    public TransferQueue(FileTransferManager manager) {
        this.manager = manager;
    }

    public void enqueue(FileProtocol fileProtocol, boolean userRequested, boolean notify) {
        if (notify) {
            Log.i("transferqueue/enqueue " + fileProtocol.messageKey.id);
        }
        // The cast needs the message key's friendlyJid to be a JabberId at runtime.
        HandlerHolder.instance.handler.postDelayed(() -> manager.upload(fileProtocol,
                new PostContext((JabberId) fileProtocol.messageKey.friendlyJid)), userRequested ? 0 : RETRY_DELAY_MS);
    }
}
