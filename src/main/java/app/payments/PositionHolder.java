/*
 * Immutable wrapper around one int position.
 */
package app.payments;

public class PositionHolder {
    public final int position;

    public PositionHolder(int position) {
        this.position = position;
    }
}
