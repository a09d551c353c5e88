/*
 * Immutable holder for a single adapter position.
 */
package app.payments;

public class AdapterState {
    public final int position;

    public AdapterState(int position) {
        this.position = position;
    }
}
