/*
 * Settles a finished file transfer. It decides from the protocol and status code whether a retry
 * is allowed, clears the in-progress flag on the file data if there is any, and resets the retry
 * count. It then either re-queues the transfer or reports failure with -1.
 */
package app.payments;

public final class FileTransferCompletionRunnable implements Runnable {
    private final FileTransferManager manager;
    private final FileProtocol fileProtocol;
    private final int status;
    private final Protocol protocol;
    private final FileData fileData;

    public FileTransferCompletionRunnable(FileTransferManager manager, FileProtocol fileProtocol, int status, Protocol protocol, FileData fileData) {
        this.manager = manager;
        this.fileProtocol = fileProtocol;
        this.status = status;
        this.protocol = protocol;
        this.fileData = fileData;
    }

    @Override
    public final void run() {
        FileTransferManager manager = this.manager;
        FileProtocol fileProtocol = this.fileProtocol;
        int status = this.status;
        Protocol protocol = this.protocol;
        FileData fileData = this.fileData;
        // This is checked before retryCount is zeroed below, so any use canRetry makes of that
        // count sees the old value.
        boolean canRetry = FileTransferManager.canRetry(fileProtocol, status);
        if (fileData != null) {
            fileData.inProgress = false;
        }
        fileProtocol.retryCount = 0;
        if (canRetry) {
            manager.transferQueue.enqueue(fileProtocol, false, false);
        } else {
            manager.callbacks.notifyFailure(protocol, -1);
        }
    }
}
