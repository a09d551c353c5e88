/*
 * A mutable snapshot of one status's view data; StatusStore keys these by rowId within a contact's
 * stats.
 */
package app.payments;

public class StatusSnapshot {
    public boolean active;
    public int kind;
    public int rowId;
    public String extra;
    public Integer type;
    public String title;
    public long ageMillis;
    public long durationMillis;
    public int viewCount;
    public int shareCount;
    public String extra2;
    public boolean flagged;
}
