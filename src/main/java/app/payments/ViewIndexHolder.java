/*
 * Immutable wrapper around a single integer type value.
 */
package app.payments;

public class ViewIndexHolder {
    public final int type;

    public ViewIndexHolder(int type) {
        this.type = type;
    }
}
