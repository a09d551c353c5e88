/*
 * Holds a TextFormatter supplied at construction.
 */
package app.payments;

public class LocaleData {
    public final TextFormatter textFormatter;

    public LocaleData(TextFormatter textFormatter) {
        this.textFormatter = textFormatter;
    }
}
