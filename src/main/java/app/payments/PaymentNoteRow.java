/*
 * Row of type 10 whose protocol supplies the note text, formatting and links.
 */
package app.payments;

public class PaymentNoteRow extends PositionHolder {
    public Protocol protocol;

    public PaymentNoteRow() {
        super(10);
    }
}
