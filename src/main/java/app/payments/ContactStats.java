/*
 * Mutable counters plus a map of snapshots that keeps insertion order.
 */
package app.payments;

import java.util.LinkedHashMap;
import java.util.Map;

public class ContactStats {
    public int total;
    public final Map snapshots = new LinkedHashMap();
    public int kind;
    public int pinned;
}
