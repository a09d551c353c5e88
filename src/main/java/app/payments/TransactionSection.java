/*
 * Section header holding a timestamp, a title and a count that callers fill in. toString returns
 * the title, so code that prints the object shows it.
 */
package app.payments;

public class TransactionSection {
    public final long timeInMillis;
    public final String title;
    public int count;

    public TransactionSection(long timeInMillis, String title) {
        this.timeInMillis = timeInMillis;
        this.title = title;
    }

    public long getTimeInMillis() {
        return timeInMillis;
    }

    @Override
    public String toString() {
        return title;
    }
}
