package app.payments;

/** The row position of the track being previewed. */
public class AdapterState {
    public final int position;

    public AdapterState(int position) {
        this.position = position;
    }
}
