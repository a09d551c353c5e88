/*
 * A status list item that carries the StatusInfo it shows.
 */
package app.payments;

public class StatusEntry extends StatusItem {
    public final StatusInfo info;

    public StatusEntry(StatusInfo info) {
        this.info = info;
    }
}
