/*
 * Cached call count, where -1 means unknown and must be queried again.
 */
package app.payments;

public class CallCountCache {
    public int count = -1;

    public void update(int count) {
        this.count = count;
    }
}
