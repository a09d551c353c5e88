package app.payments;

/** A screen whose texts come through {@link LocaleHelper}. */
public class LocalizedActivity extends DialogToastActivity {

    public final LocaleHelper locale = new LocaleHelper(this);
}
