/*
 * Process-wide atomic tally of failures. A negative count lowers the total, and sums past
 * Integer.MAX_VALUE wrap around to negative values.
 */
package app.payments;

import java.util.concurrent.atomic.AtomicInteger;

public class FailureCounter {
    public static final FailureCounter instance = new FailureCounter();
    public final AtomicInteger failures = new AtomicInteger();

    public void record(int count) {
        failures.addAndGet(count);
    }
}
