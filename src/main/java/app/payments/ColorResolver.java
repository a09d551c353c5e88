/*
 * Static helpers that fetch colors and drawables by resource id through ContextCompat;
 * resolveColor and resolve both delegate to getColor, so all three return the same value.
 */
package app.payments;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public final class ColorResolver {

    public static int getColor(Context context, int resId) {
        return ContextCompat.getColor(context, resId);
    }

    public static int resolveColor(Context context, int resId) {
        return getColor(context, resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    public static int resolve(Context context, int resId) {
        return getColor(context, resId);
    }
}
