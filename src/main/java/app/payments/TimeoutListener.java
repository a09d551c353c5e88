/*
 * Callback run when a TimerOwner's delay elapses, receiving that owner.
 */
package app.payments;

public interface TimeoutListener {
    void onTimeout(TimerOwner owner);
}
