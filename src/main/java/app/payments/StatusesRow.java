/*
 * A status list row that also exposes its StatusInfo as statusInfo.
 */
package app.payments;

public class StatusesRow extends StatusEntry {
    public final StatusInfo statusInfo;

    public StatusesRow(StatusInfo info) {
        super(info);
        this.statusInfo = info;
    }
}
