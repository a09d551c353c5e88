/*
 * Orders two integer status codes with Integer.compare, giving a negative, zero or positive
 * result.
 */
package app.payments;

public class StatusCodes {
    public static int compare(int code, int other) {
        return Integer.compare(code, other);
    }
}
