package app.payments;

import android.content.Context;
import android.content.res.Resources;

import androidx.core.text.BidiFormatter;
import androidx.core.text.TextDirectionHeuristicsCompat;

import com.brarevik.App;

import java.util.Locale;

/** The app's strings in the user's language. */
public class LocalizedResources {
    private static volatile LocalizedResources instance;
    private final Context context;
    private final LocaleData localeData;

    LocalizedResources(Context context) {
        this.context = context;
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
        return String.format(getLocale(), getString(resId), args);
    }

    public String getQuantityString(int resId, long quantity, Object... args) {
        return String.format(getLocale(), getPluralString(resId, quantity), args);
    }

    /** The plural form for the quantity, not yet formatted. */
    public String getPluralString(int resId, long quantity) {
        return res().getQuantityText(resId, (int) quantity).toString();
    }

    /** Wraps an argument so its own direction does not disturb the sentence around it. */
    public String formatArgument(String text) {
        return text == null ? null : BidiFormatter.getInstance(getLocale()).unicodeWrap(text);
    }

    /** Keeps a phone number left-to-right in any sentence. */
    public String formatNumber(String number) {
        return BidiFormatter.getInstance(getLocale()).unicodeWrap(number, TextDirectionHeuristicsCompat.LTR);
    }
}
