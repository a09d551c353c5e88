package app.payments;

/** Told when a {@link TimerOwner}'s time is up. */
public interface TimeoutListener {
    void onTimeout(TimerOwner owner);
}
