package app.payments;

/** Hears each change of the calling code typed into a phone number entry; iso is null when no country has that code. */
public interface PhoneNumberListener {

    void onCodeChanged(String code, String iso);
}
