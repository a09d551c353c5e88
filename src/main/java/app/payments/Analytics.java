/*
 * Process-wide singleton that keeps event names in memory in call order and logs each one.
 * logEvent is synchronized against concurrent callers.
 */
package app.payments;

import com.whatsapp.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class Analytics {

    public static final Analytics INSTANCE = new Analytics();
    public final List<String> events = new ArrayList<>();

    public synchronized void logEvent(String name) {
        events.add(name);
        Log.i("analytics/event " + name);
    }
}
