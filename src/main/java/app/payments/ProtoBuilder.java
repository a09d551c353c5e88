/*
 * Builds a message with copy-on-write: build hands out the current instance, and the next
 * copyOnWrite swaps in a shallow copy so later edits leave the built one unchanged.
 */
package app.payments;

public class ProtoBuilder {
    public ProtoMessage instance;
    private boolean built;

    public ProtoBuilder(ProtoMessage instance) {
        this.instance = instance;
    }

    public void copyOnWrite() {
        if (built) {
            instance = instance.copy();
            built = false;
        }
    }

    public ProtoMessage build() {
        built = true;
        return instance;
    }
}
