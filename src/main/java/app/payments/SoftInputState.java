/*
 * A mutable holder for one pending flag, set at construction and changed through setPending.
 */
package app.payments;

public class SoftInputState {
    private boolean pending;

    public SoftInputState(boolean pending) {
        this.pending = pending;
    }

    public boolean isPending() {
        return pending;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }
}
