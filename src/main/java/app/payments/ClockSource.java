package app.payments;

/** One per app; the ephemeral updater is built with it. */
public class ClockSource {
    private static final ClockSource INSTANCE = new ClockSource();

    public static ClockSource getInstance() {
        return INSTANCE;
    }
}
