/*
 * Pairs an integer type with an extras bundle that starts empty.
 */
package app.payments;

import android.os.Bundle;

public class BundleHolder {
    public final int type;
    public final Bundle extras = new Bundle();

    public BundleHolder(int type) {
        this.type = type;
    }
}
