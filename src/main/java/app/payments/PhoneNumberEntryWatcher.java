/*
 * TextWatcherHub subtype that keeps the PhoneNumberEntry it was built with.
 */
package app.payments;

import com.brarevik.components.PhoneNumberEntry;

public class PhoneNumberEntryWatcher extends TextWatcherHub {
    public final PhoneNumberEntry entry;

    public PhoneNumberEntryWatcher(PhoneNumberEntry entry) {
        this.entry = entry;
    }
}
