/*
 * Records a failed transfer's status code on the protocol and logs it with the message id.
 */
package app.payments;

import com.whatsapp.util.Log;

public class TransferCallbacks {
    public void notifyFailure(Protocol protocol, int status) {
        protocol.statusCode = status;
        Log.w("filetransfer/failed " + protocol.messageKey.id + " status:" + status);
    }
}
