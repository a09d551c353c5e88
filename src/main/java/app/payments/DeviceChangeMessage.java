/*
 * Chat message that carries a jid plus the counts of devices added and removed.
 */
package app.payments;

public class DeviceChangeMessage extends ChatMessage {
    public JabberId jid;
    public int addedDeviceCount;
    public int removedDeviceCount;

    public DeviceChangeMessage(MessageKey key, int messageType) {
        super(key, messageType);
    }
}
