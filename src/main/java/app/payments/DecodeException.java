/*
 * Checked exception that only wraps an underlying cause.
 */
package app.payments;

public class DecodeException extends Exception {

    public DecodeException(Throwable cause) {
        super(cause);
    }
}
