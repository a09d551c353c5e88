/*
 * Background step that hands a status off for sending on the owner's handler, but only while
 * connected.
 */
package app.payments;

public final class ProtocolPostTask implements Runnable {
    private final PostContext owner;
    private final Protocol protocol;

    public ProtocolPostTask(PostContext context, Protocol protocol) {
        this.owner = context;
        this.protocol = protocol;
    }

    @Override
    public final void run() {
        PostContext context = this.owner;
        Protocol item = this.protocol;
        // When offline nothing is posted and the status is dropped by this task.
        if (context.connectivity.isConnected()) {
            // Non-link statuses are sent whole; link statuses send only their link string, and
            // nothing is sent when the link is null.
            if (!(item instanceof LinkProtocol)) {
                context.handler.post(new ProtocolSendRunnable(context, item));
                return;
            }
            String link = ((LinkProtocol) item).link;
            if (link != null) {
                context.handler.post(new LinkSendRunnable(context, link));
            }
        }
    }
}
