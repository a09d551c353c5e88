/*
 * List of status entries with a lookup from raw jid string to the order in which each jid was
 * first added.
 */
package app.payments;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class StatusList {
    /**
     * Maps each raw jid string to a Long rank of first appearance.
     */
    public final HashMap positions = new HashMap();
    public List items = new ArrayList();

    /**
     * Linear scan returning the index of the first entry whose jid string equals the argument, or
     * -1 when none matches.
     */
    public int indexOfJid(String jid) {
        Iterator it = this.items.iterator();
        int i = 0;
        while (true) {
            if (!it.hasNext()) {
                i = -1;
                break;
            } else if (((StatusEntry) it.next()).info.jid.getRawString().equals(jid)) {
                break;
            } else {
                i++;
            }
        }
        return i;
    }

    public void addItem(StatusItem statusItem) {
        this.items.add(statusItem);
        // The item is cast to StatusEntry, so only StatusEntry items may be added.
        String rawString = ((StatusEntry) statusItem).info.jid.getRawString();
        // Only the first sighting records a rank; adding a, b, a gives a→0 and b→1.
        if (!this.positions.containsKey(rawString)) {
            this.positions.put(rawString, Long.valueOf(this.positions.size()));
        }
    }
}
