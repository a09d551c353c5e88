/*
 * Runs media uploads off the caller's thread and routes the result. upload flags the file data as
 * in progress, then on AsyncTaskRunner reads the whole file into memory and sends the bytes
 * through MediaServer. A 200 status clears the flag and hands the protocol to the post context.
 * Any other status goes to the main-thread handler in HandlerHolder. canRetry decides whether a
 * failed status is worth another attempt.
 */
package app.payments;

import com.brarevik.server.MediaServer;
import com.whatsapp.util.Log;

import java.io.IOException;
import java.nio.file.Files;

public class FileTransferManager {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built manager
     * to another thread.
     */
    public static volatile FileTransferManager instance;
    public final TransferQueue transferQueue = new TransferQueue(this);
    public final TransferCallbacks callbacks = new TransferCallbacks();

    public static FileTransferManager getInstance() {
        if (instance == null) {
            synchronized (FileTransferManager.class) {
                if (instance == null) {
                    instance = new FileTransferManager();
                }
            }
        }
        return instance;
    }

    public static boolean canRetry(FileProtocol fileProtocol, int status) {
        // Only timeouts (408), rate limits (429) and server errors (500 and up) count as
        // transient. For example, 503 can be retried while the file still exists on disk, but 404
        // or 400 cannot.
        boolean transientStatus = status == 408 || status == 429 || status >= 500;
        return transientStatus && fileProtocol.fileData != null && fileProtocol.fileData.file != null
                && fileProtocol.fileData.file.exists();
    }

    public void upload(FileProtocol fileProtocol, PostContext postContext) {
        FileData fileData = fileProtocol.fileData;
        fileData.inProgress = true;
        AsyncTaskRunner.execute(() -> {
            // Counted on the worker thread before each attempt, so a failed read also uses up an
            // attempt.
            fileProtocol.retryCount++;
            int status;
            try {
                status = MediaServer.getInstance().upload(Files.readAllBytes(fileData.file.toPath()));
            } catch (IOException e) {
                Log.w("filetransfer/upload/read " + e);
                // A read failure is reported as 400, which canRetry treats as not transient.
                status = 400;
            }
            Log.i("filetransfer/upload " + fileProtocol.messageKey.id + " status:" + status);
            if (status == 200) {
                fileData.inProgress = false;
                postContext.post(fileProtocol);
            } else {
                // Failures are handed to the main thread with the status. The in-progress flag is
                // not cleared on this path.
                HandlerHolder.instance.handler.post(new FileTransferCompletionRunnable(this, fileProtocol, status,
                        fileProtocol, fileData));
            }
        });
    }
}
