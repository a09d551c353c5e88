package app.payments;

/** What the current locale needs for formatting text. */
public class LocaleData {
    public final TextFormatter textFormatter;

    public LocaleData(TextFormatter textFormatter) {
        this.textFormatter = textFormatter;
    }
}
