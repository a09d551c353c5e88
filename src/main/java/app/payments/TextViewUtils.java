package app.payments;

import android.view.View;
import android.widget.TextView;

/** Helpers for text views. */
public final class TextViewUtils {

    /** Phone numbers read left to right, in right-to-left languages too. */
    public static void prepareTextView(TextView textView) {
        textView.setTextDirection(View.TEXT_DIRECTION_LTR);
    }
}
