/*
 * Serializable pair of a count and a size that describe one chat's stored data.
 */
package app.payments;

import java.io.Serializable;

public class ChatMemory implements Serializable {
    public final int count;
    public final long size;

    public ChatMemory(int count, long size) {
        this.count = count;
        this.size = size;
    }
}
