package app.payments;

/** Whether the keyboard is to be kept hidden when a preview is laid out. */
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
