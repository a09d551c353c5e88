/*
 * Null checks. assertNotNull and notNull throw AssertionError; checkNotNull throws
 * NullPointerException and otherwise returns its argument, so it can be used inline.
 */
package app.payments;

public final class Asserts {

    public static void assertNotNull(Object value) {
        if (value == null) {
            throw new AssertionError("unexpected null");
        }
    }

    public static void notNull(Object value) {
        assertNotNull(value);
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
