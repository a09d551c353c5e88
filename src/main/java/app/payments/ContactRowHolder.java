package app.payments;

import com.brarevik.CallsFragment;

/** Holder of the call buttons of a contact on the calls tab. */
public class ContactRowHolder {
    public final CallsFragment callsFragment;

    public ContactRowHolder(CallsFragment callsFragment) {
        this.callsFragment = callsFragment;
    }
}
