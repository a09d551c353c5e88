/*
 * Static argument and thread checks that throw on violation and, where there is a value, return
 * it.
 */
package app.payments;

public final class Preconditions {

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static void checkMainThread() {
        // Compares loopers, so a background thread without a Looper fails too.
        if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
            throw new IllegalStateException("Not on the main thread");
        }
    }

    public static String checkNotEmpty(String value) {
        // Rejects null and "" but accepts whitespace such as " ".
        if (value == null || value.length() == 0) {
            throw new IllegalArgumentException();
        }
        return value;
    }
}
