package app.payments;

/** Base of the small holders of a single text view. */
public class TextViewBase {
    public TextViewBase() {
    }
}
