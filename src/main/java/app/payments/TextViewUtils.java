/*
 * Forces a TextView to lay out its text left-to-right regardless of content.
 */
package app.payments;

import android.view.View;
import android.widget.TextView;

public final class TextViewUtils {

    public static void prepareTextView(TextView textView) {
        textView.setTextDirection(View.TEXT_DIRECTION_LTR);
    }
}
