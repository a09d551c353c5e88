/*
 * Runs a delay on the main looper: start restarts the elapsed timer and schedules message 0 after
 * its duration for TimerMessageHandler.
 */
package app.payments;

import android.os.Handler;
import android.os.Looper;

public class TimerOwner extends TimerOwnerBase {
    public final ElapsedTimer elapsedTimer = new ElapsedTimer();
    private final Handler handler = new Handler(Looper.getMainLooper(), new TimerMessageHandler(this));

    public TimerOwner(TimeoutListener listener) {
        this.listener = listener;
    }

    public void start() {
        // Clearing pending messages first leaves only one timeout pending after repeated starts.
        handler.removeMessages(0);
        elapsedTimer.start();
        handler.sendEmptyMessageDelayed(0, elapsedTimer.duration);
    }
}
