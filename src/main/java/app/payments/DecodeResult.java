/*
 * Immutable holder for one decoded text string.
 */
package app.payments;

public class DecodeResult {

    public final String text;

    public DecodeResult(String text) {
        this.text = text;
    }
}
