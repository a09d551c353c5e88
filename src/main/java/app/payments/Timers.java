/*
 * Eagerly created process-wide singleton returned by getInstance.
 */
package app.payments;

public class Timers {
    private static final Timers INSTANCE = new Timers();

    public static Timers getInstance() {
        return INSTANCE;
    }
}
