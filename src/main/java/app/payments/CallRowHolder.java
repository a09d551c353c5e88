package app.payments;

import com.brarevik.CallsFragment;

/** Holder of a calls-tab row; its tag identifies the row for selection. */
public class CallRowHolder extends CallRow {
    public final CallsFragment callsFragment;
    public Object rowTag;

    public CallRowHolder(CallsFragment callsFragment) {
        this.callsFragment = callsFragment;
    }
}
