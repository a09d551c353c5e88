/*
 * Process-wide access to localized strings built on the application context. Formatting always
 * uses the first locale of the current configuration. Bidi helpers wrap text so it keeps its
 * direction inside text in another direction.
 */
package app.payments;

import android.content.Context;
import android.content.res.Resources;

import androidx.core.text.BidiFormatter;
import androidx.core.text.TextDirectionHeuristicsCompat;

import com.brarevik.App;

import java.util.Locale;

public class LocalizedResources {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    private static volatile LocalizedResources instance;
    private final Context context;
    private final LocaleData localeData;

    LocalizedResources(Context context) {
        this.context = context;
        // The locale is read once here, so this TextFormatter keeps that locale even if the
        // configuration changes later.
        this.localeData = new LocaleData(new TextFormatter(getLocale()));
    }

    public static LocalizedResources getInstance() {
        if (instance == null) {
            synchronized (LocalizedResources.class) {
                if (instance == null) {
                    instance = new LocalizedResources(App.instance);
                }
            }
        }
        return instance;
    }

    private Resources res() {
        return context.getResources();
    }

    public Locale getLocale() {
        return res().getConfiguration().getLocales().get(0);
    }

    public LocaleData getLocaleData() {
        return localeData;
    }

    public String getString(int resId) {
        return res().getString(resId);
    }

    public String getFormattedString(int resId, Object... args) {
        // Formatting uses the current configuration's locale, so digits and separators follow the
        // user's locale.
        return String.format(getLocale(), getString(resId), args);
    }

    public String getQuantityString(int resId, long quantity, Object... args) {
        return String.format(getLocale(), getPluralString(resId, quantity), args);
    }

    public String getPluralString(int resId, long quantity) {
        // The quantity is cast to int, so values outside the int range wrap; for example,
        // 4294967297 becomes 1. Calling toString drops any styling in the resource text.
        return res().getQuantityText(resId, (int) quantity).toString();
    }

    public String formatArgument(String text) {
        // A null input passes through as null. Other text is wrapped with direction marks so it
        // does not reorder the text around it.
        return text == null ? null : BidiFormatter.getInstance(getLocale()).unicodeWrap(text);
    }

    public String formatNumber(String number) {
        // Forces the left-to-right heuristic, so a number keeps its digit order inside
        // right-to-left text.
        return BidiFormatter.getInstance(getLocale()).unicodeWrap(number, TextDirectionHeuristicsCompat.LTR);
    }
}
