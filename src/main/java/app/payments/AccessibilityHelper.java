/*
 * Wraps a TextView and makes it focusable as soon as it is wrapped.
 */
package app.payments;

import android.widget.TextView;

public class AccessibilityHelper {
    public final TextView textView;

    public AccessibilityHelper(TextView textView) {
        this.textView = textView;
        textView.setFocusable(true);
    }
}
