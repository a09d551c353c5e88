/*
 * A mutable view-log record with long counters; toString prints row, kind, type, age, duration,
 * views and shares, leaving out the text fields and flags.
 */
package app.payments;

public class StatusRecord {
    public boolean active;
    public int kind;
    public long rowId;
    public String extra;
    public Integer type;
    public String title;
    public long ageMillis;
    public long durationRounded;
    public long viewCount;
    public long shareCount;
    public String extra2;
    public boolean flagged;

    @Override
    public String toString() {
        return "status_view row=" + rowId + " kind=" + kind + " type=" + type + " age=" + ageMillis
                + " duration=" + durationRounded + " views=" + viewCount + " shares=" + shareCount;
    }
}
