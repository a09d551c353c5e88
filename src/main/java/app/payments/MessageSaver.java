/*
 * Collects saved status records as strings in one static list, appending under the class lock.
 */
package app.payments;

import java.util.ArrayList;
import java.util.List;

public class MessageSaver {
    public static final List<String> queue = new ArrayList<>();

    public static synchronized void save(StatusRecord record, String prefix) {
        queue.add(prefix + record);
    }
}
