package app.payments;

/** A plain text message. */
public class TextProtocol extends Protocol {
    public String getTextValue() {
        return text;
    }
}
