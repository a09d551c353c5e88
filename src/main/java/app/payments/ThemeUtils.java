/*
 * Supplies the sans-serif-medium system typeface at normal style, either applied to a TextView or
 * returned directly.
 */
package app.payments;

import android.content.Context;

import android.graphics.Typeface;
import android.widget.TextView;

public class ThemeUtils {
    public static void applyTypeface(TextView view) {
        view.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
    }

    public static Typeface getTypeface(Context context) {
        return Typeface.create("sans-serif-medium", Typeface.NORMAL);
    }
}
