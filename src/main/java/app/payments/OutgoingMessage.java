/*
 * Outgoing node with a tag, attributes, children and a payload, sent through the payments server.
 */
package app.payments;

import com.brarevik.server.PaymentsServer;

public class OutgoingMessage {
    public final String tag;
    public final Object attributes;
    public final Object children;
    public final byte[] payload;

    public OutgoingMessage(String tag, Object attributes, Object children, byte[] payload) {
        this.tag = tag;
        this.attributes = attributes;
        this.children = children;
        this.payload = payload;
    }

    public boolean send() {
        try {
            // Passes the tag and payload to the server. A PaymentsServer.Error is logged with its
            // code and turned into false.
            PaymentsServer.getInstance().send(tag, payload);
            return true;
        } catch (PaymentsServer.Error e) {
            com.whatsapp.util.Log.w("PAY: OutgoingMessage send refused " + e.code);
            return false;
        }
    }
}
