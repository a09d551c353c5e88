package app.payments;

/** Something that tells a listener when its time is up. */
public class TimerOwnerBase {
    public TimeoutListener listener;
}
