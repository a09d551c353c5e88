/*
 * An immutable per-chat storage row: the chat's jid, its count of messages with media and their
 * summed media size.
 */
package app.payments;

public class StorageChatEntry {
    public final JabberId jid;
    public final int count;
    public final long size;

    public StorageChatEntry(JabberId jid, int count, long size) {
        this.jid = jid;
        this.count = count;
        this.size = size;
    }
}
