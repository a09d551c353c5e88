package app.payments;

import java.util.concurrent.atomic.AtomicInteger;

/** Counts store failures (disk I/O errors). */
public class FailureCounter {
    public static final FailureCounter instance = new FailureCounter();
    public final AtomicInteger failures = new AtomicInteger();

    public void record(int count) {
        failures.addAndGet(count);
    }
}
