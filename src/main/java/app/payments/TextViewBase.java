/*
 * Empty base class with only a no-argument constructor.
 */
package app.payments;

public class TextViewBase {
    public TextViewBase() {
    }
}
