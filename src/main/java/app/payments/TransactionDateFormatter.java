/*
 * Formats epoch milliseconds as the full month name and four-digit year in the device's default
 * locale.
 */
package app.payments;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TransactionDateFormatter {
    public String format(long timeInMillis) {
        return new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(new Date(timeInMillis));
    }
}
