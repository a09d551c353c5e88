/*
 * Handler callback that ends a timeout: it stops the owner's elapsed timer and then notifies the
 * owner's listener.
 */
package app.payments;

import android.os.Handler;
import android.os.Message;

public final class TimerMessageHandler implements Handler.Callback {
    private final TimerOwner timer;

    public TimerMessageHandler(TimerOwner timerOwner) {
        this.timer = timerOwner;
    }

    /**
     * The message's contents are ignored, so every message delivered here counts as a timeout.
     */
    public final boolean handleMessage(Message message) {
        TimerOwner timerOwner = this.timer;
        // The timer is stopped before the listener runs, so the listener sees the final elapsed
        // time.
        timerOwner.elapsedTimer.stop();
        TimeoutListener listener = timerOwner.listener;
        if (listener != null) {
            listener.onTimeout(timerOwner);
        }
        // Returns true to mark every message as handled.
        return true;
    }
}
