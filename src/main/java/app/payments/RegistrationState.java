/*
 * Keeps registration progress in the private registration preferences. The fields load once at
 * construction; callers edit the public fields and then call setState, which writes the state and
 * all three strings together.
 */
package app.payments;

import android.content.Context;
import android.content.SharedPreferences;

public class RegistrationState {
    public static final int NEW = 0;
    public static final int EULA_ACCEPTED = 1;
    public static final int CODE_SENT = 2;
    public static final int VERIFIED = 3;
    public static final int REGISTERED = 4;

    private final SharedPreferences prefs;
    public int state;
    public String cc;
    public String number;
    public String jid;

    public RegistrationState(Context context) {
        prefs = context.getSharedPreferences("registration", Context.MODE_PRIVATE);
        state = prefs.getInt("state", NEW);
        cc = prefs.getString("cc", null);
        number = prefs.getString("number", null);
        jid = prefs.getString("jid", null);
    }

    public void setState(int state) {
        this.state = state;
        // The cc, number and jid fields are saved only here, so set them before calling setState.
        prefs.edit().putInt("state", state).putString("cc", cc).putString("number", number).putString("jid", jid).apply();
    }

    public void reset() {
        // Any other instance keeps its own loaded copy and does not see this reset until it is
        // created again.
        cc = null;
        number = null;
        jid = null;
        setState(NEW);
    }
}
