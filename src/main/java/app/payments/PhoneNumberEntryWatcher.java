package app.payments;

import com.brarevik.components.PhoneNumberEntry;

/** Follows the country calling code field of a phone number entry. */
public class PhoneNumberEntryWatcher extends TextWatcherHub {
    public final PhoneNumberEntry entry;

    public PhoneNumberEntryWatcher(PhoneNumberEntry entry) {
        this.entry = entry;
    }
}
