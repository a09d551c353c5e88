/*
 * Stopwatch that adds up real elapsed milliseconds across any number of start/stop runs.
 */
package app.payments;

import android.os.SystemClock;

public class ElapsedTimer {

    /**
     * Running total in milliseconds; stop() adds each finished run to it, and it is never reset.
     */
    public long elapsed = 0;
    public final long duration;
    public boolean isRunning = false;
    public long start = 0;

    public ElapsedTimer() {
        // Default length of 4500 when none is given.
        this.duration = 4500;
    }

    public ElapsedTimer(long duration) {
        this.duration = duration;
    }

    public void start() {
        // A second start() while running keeps the first start time, so no time is lost.
        if (!this.isRunning) {
            this.start = SystemClock.elapsedRealtime();
        }
        this.isRunning = true;
    }

    public void stop() {
        // Calling stop() when not running changes nothing; for example starting at 1000 and
        // stopping at 1800 adds 800.
        if (this.isRunning) {
            this.elapsed = (SystemClock.elapsedRealtime() - this.start) + this.elapsed;
        }
        this.isRunning = false;
    }
}
