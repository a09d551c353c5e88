package app.payments;

/** One per app; the ephemeral updater is built with it. */
public class Timers {
    private static final Timers INSTANCE = new Timers();

    public static Timers getInstance() {
        return INSTANCE;
    }
}
