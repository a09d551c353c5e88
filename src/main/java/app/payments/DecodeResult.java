package app.payments;

/** The text of a decoded QR code. */
public class DecodeResult {

    public final String text;

    public DecodeResult(String text) {
        this.text = text;
    }
}
