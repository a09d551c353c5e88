/*
 * Converts the inherited duration from seconds to milliseconds and returns 0 when it is unset, so
 * 30 gives 30000.
 */
package app.payments;

public class EphemeralMessage extends Protocol {
    public long getDurationMillis() {
        return duration == null ? 0 : duration * 1000L;
    }
}
