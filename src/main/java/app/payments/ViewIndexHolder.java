package app.payments;

/** An event of a payments screen, told apart by its type. */
public class ViewIndexHolder {
    public final int type;

    public ViewIndexHolder(int type) {
        this.type = type;
    }
}
