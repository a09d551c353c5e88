/*
 * Resolves plain, formatted and plural string resources through a stored context.
 */
package app.payments;

import android.content.Context;

public class StringResolver extends AppLocale {
    private final Context context;

    public StringResolver(Context context) {
        super(context);
        this.context = context;
    }

    public String getString(int resId) {
        return context.getString(resId);
    }

    public String getString(int resId, Object... args) {
        return context.getString(resId, args);
    }

    /**
     * Builds a new resolver on each call, from yo.getCtx().
     */
    public static StringResolver getInstance() {
        return new StringResolver(com.brarevik.yo.yo.getCtx());
    }

    public String getQuantityString(int resId, long quantity, Object... args) {
        // The long quantity is cast to int before the plural form is chosen.
        return context.getResources().getQuantityString(resId, (int) quantity, args);
    }
}
