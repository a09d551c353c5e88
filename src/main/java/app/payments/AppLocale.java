/*
 * Formats a string resource with arguments, using the given locale, or the device default when the
 * locale is null.
 */
package app.payments;

import android.content.Context;

import java.util.Locale;

public class AppLocale {
    final Context context;

    public AppLocale(Context context) {
        this.context = context;
    }

    public String formatString(int resId, Locale locale, Object... args) {
        return String.format(locale != null ? locale : Locale.getDefault(), context.getString(resId), args);
    }
}
