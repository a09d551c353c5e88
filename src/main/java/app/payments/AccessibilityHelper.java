package app.payments;

import android.widget.TextView;

/** Lets screen readers reach the links of a text view. */
public class AccessibilityHelper {
    public final TextView textView;

    public AccessibilityHelper(TextView textView) {
        this.textView = textView;
        textView.setFocusable(true);
    }
}
