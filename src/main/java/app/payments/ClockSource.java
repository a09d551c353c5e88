/*
 * Singleton created eagerly, holding no state beyond its single instance.
 */
package app.payments;

public class ClockSource {
    private static final ClockSource INSTANCE = new ClockSource();

    public static ClockSource getInstance() {
        return INSTANCE;
    }
}
