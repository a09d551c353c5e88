package app.payments;

/** A contact's row, as the statuses list and the stories row show it. */
public class StatusesRow extends StatusEntry {
    public final StatusInfo statusInfo;

    public StatusesRow(StatusInfo info) {
        super(info);
        this.statusInfo = info;
    }
}
