/*
 * Null-safe equality: two nulls are equal, otherwise a.equals(b) decides.
 */
package app.payments;

public final class Values {
    private Values() {
    }

    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
