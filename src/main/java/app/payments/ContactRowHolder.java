/*
 * Keeps a reference to a calls fragment for code that needs to reach it.
 */
package app.payments;

import com.brarevik.CallsFragment;

public class ContactRowHolder {
    public final CallsFragment callsFragment;

    public ContactRowHolder(CallsFragment callsFragment) {
        this.callsFragment = callsFragment;
    }
}
