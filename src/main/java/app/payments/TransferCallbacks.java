package app.payments;

import com.whatsapp.util.Log;

/** Marks a message whose transfer failed for good. */
public class TransferCallbacks {
    public void notifyFailure(Protocol protocol, int status) {
        protocol.statusCode = status;
        Log.w("filetransfer/failed " + protocol.messageKey.id + " status:" + status);
    }
}
