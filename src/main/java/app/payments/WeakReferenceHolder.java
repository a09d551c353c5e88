package app.payments;

import java.lang.ref.WeakReference;

/** Small holder for a {@link WeakReference} of an arbitrary target. */
public class WeakReferenceHolder extends ReferenceBase {

    /** Weak reference to the wrapped target. */
    public final WeakReference reference;

    /**
     * The target may be collected at any time, so get() can return null.
     */
    public WeakReferenceHolder(WeakReference reference) {
        this.reference = reference;
    }
}
