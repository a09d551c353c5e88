package app.payments;

/** A row of a details list; position is the row's view type. */
public class PositionHolder {
    public final int position;

    public PositionHolder(int position) {
        this.position = position;
    }
}
