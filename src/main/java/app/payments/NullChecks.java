/*
 * Null guards. Each method returns its argument unchanged or throws a NullPointerException with no
 * message; the latter two delegate to checkNotNull.
 */
package app.payments;

public final class NullChecks {

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static <T> T requireNotNull(T value) {
        return checkNotNull(value);
    }

    public static <T> T check(T value) {
        return checkNotNull(value);
    }
}
