package app.payments;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Names the month of a time, such as "December 2026"; the history groups rows by it. */
public class TransactionDateFormatter {
    public String format(long timeInMillis) {
        return new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(new Date(timeInMillis));
    }
}
