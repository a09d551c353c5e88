/*
 * DialogToastActivity subclass that creates a LocaleHelper bound to itself as a field.
 */
package app.payments;

public class LocalizedActivity extends DialogToastActivity {

    public final LocaleHelper locale = new LocaleHelper(this);
}
