/*
 * Immutable envelope on the message bus: an action name that subscribers match on, the sender and
 * an Android Message payload.
 */
package app.payments;

import android.os.Message;

public class BusMessage {
    public final String action;
    public final Object sender;
    public final Message message;

    public BusMessage(String action, Object sender, Message message) {
        this.action = action;
        this.sender = sender;
        this.message = message;
    }
}
