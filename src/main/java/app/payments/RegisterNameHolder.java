package app.payments;

import com.brarevik.registration.RegisterName;

/** Carries the name screen to its init views' listeners. */
public class RegisterNameHolder {
    public final RegisterName activity;

    public RegisterNameHolder(RegisterName activity) {
        this.activity = activity;
    }
}
