package app.payments;

/** Number of calls in the log; -1 when it must be counted again. */
public class CallCountCache {
    public int count = -1;

    public void update(int count) {
        this.count = count;
    }
}
