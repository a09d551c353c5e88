/*
 * Call row that also keeps its calls fragment and an arbitrary tag object.
 */
package app.payments;

import com.brarevik.CallsFragment;

public class CallRowHolder extends CallRow {
    public final CallsFragment callsFragment;
    public Object rowTag;

    public CallRowHolder(CallsFragment callsFragment) {
        this.callsFragment = callsFragment;
    }
}
