package app.payments;

/** Devices linked to or removed from jid's account. */
public class DeviceChangeMessage extends ChatMessage {
    public JabberId jid;
    public int addedDeviceCount;
    public int removedDeviceCount;

    public DeviceChangeMessage(MessageKey key, int messageType) {
        super(key, messageType);
    }
}
