/*
 * Writes an info log line such as "event/12/done" or "event/12/shown"; track only forwards to
 * logEvent.
 */
package app.payments;

import com.whatsapp.util.Log;

public class EventLogger {

    public void logEvent(boolean done, int code) {
        Log.i("event/" + code + (done ? "/done" : "/shown"));
    }

    public void track(boolean done, int code) {
        logEvent(done, code);
    }
}
