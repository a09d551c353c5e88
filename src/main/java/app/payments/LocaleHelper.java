/*
 * Reads strings and locale details through the given Context, using the first locale in the
 * current configuration.
 */
package app.payments;

import android.content.Context;

public class LocaleHelper {

    private final Context context;

    public LocaleHelper(Context context) {
        this.context = context;
    }

    public String getString(int id) {
        return context.getString(id);
    }

    public String getFormattedString(int id, Object... args) {
        // Context.getString formats the arguments into the resource string.
        return context.getString(id, args);
    }

    public java.util.Locale getLocale() {
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    public boolean isRtl() {
        // True when the locale's script is written right to left, as Arabic and Hebrew are.
        return android.text.TextUtils.getLayoutDirectionFromLocale(getLocale()) == android.view.View.LAYOUT_DIRECTION_RTL;
    }
}
