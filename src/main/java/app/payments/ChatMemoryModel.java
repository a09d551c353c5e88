/*
 * Wraps a storage entry for one chat, copies its count and size into a ChatMemory when built, and
 * exposes the entry's jid.
 */
package app.payments;

public class ChatMemoryModel {
    public final StorageChatEntry entry;
    public final ChatMemory chatMemory;

    public ChatMemoryModel(StorageChatEntry entry) {
        this.entry = entry;
        this.chatMemory = new ChatMemory(entry.count, entry.size);
    }

    public JabberId getContactJid() {
        return entry.jid;
    }
}
