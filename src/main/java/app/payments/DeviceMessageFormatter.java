/*
 * Builds the display text for device change messages by inserting the chat's contact name into a
 * string resource. Its collaborators are passed in through the constructor and stored as public
 * final fields.
 */
package app.payments;

public class DeviceMessageFormatter {
    public static volatile DeviceMessageFormatter instance;
    public final MeManager meManager;
    public final MessageStringFormatter stringFormatter;
    public final ContactsManager contactsManager;
    public final ContactNameFormatter contactNameFormatter;
    public final LocalizedResources resources;

    public DeviceMessageFormatter(MeManager meManager, MessageStringFormatter stringFormatter,
            ContactsManager contactsManager, ContactNameFormatter contactNameFormatter,
            LocalizedResources resources) {
        this.meManager = meManager;
        this.stringFormatter = stringFormatter;
        this.contactsManager = contactsManager;
        this.contactNameFormatter = contactNameFormatter;
        this.resources = resources;
    }

    public String formatChatMessage(DeviceChangeMessage message, int resId) {
        JabberId chat = message.key.remoteJid;
        // The name lookup goes through getContactInfo, so formatting a message for an unknown chat
        // caches a placeholder contact in ContactsManager.
        String name = contactNameFormatter.getFullName(contactsManager.getContactInfo(chat));
        // The name passes through resources.formatArgument before it is inserted into the resId
        // string for that chat.
        return stringFormatter.formatMessage(chat, resId, resources.formatArgument(name));
    }
}
