/*
 * Holds a final reference to one RegisterName activity.
 */
package app.payments;

import com.brarevik.registration.RegisterName;

public class RegisterNameHolder {
    public final RegisterName activity;

    public RegisterNameHolder(RegisterName activity) {
        this.activity = activity;
    }
}
