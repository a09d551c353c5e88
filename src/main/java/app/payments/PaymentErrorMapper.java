package app.payments;

/** Maps a server error code to the string that explains it, or 0 when there is none. */
public interface PaymentErrorMapper {
    int mapError(int code, Object extra);
}
