/*
 * Contract for turning an error code, together with an extra value, into another int code.
 */
package app.payments;

public interface PaymentErrorMapper {
    int mapError(int code, Object extra);
}
