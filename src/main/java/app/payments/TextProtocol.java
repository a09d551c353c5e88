/*
 * Protocol subclass exposing the inherited text field through a getter.
 */
package app.payments;

public class TextProtocol extends Protocol {
    public String getTextValue() {
        return text;
    }
}
