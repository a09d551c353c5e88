package app.payments;

/** No QR code could be read from a frame. */
public class DecodeException extends Exception {

    public DecodeException(Throwable cause) {
        super(cause);
    }
}
