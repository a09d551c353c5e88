package id.nusantara.dialog;

import android.app.Dialog;
import android.content.Context;

import id.nusantara.utils.Prefs;

/** Do not disturb (airplane mode): the app stays offline while it is on. */
public class DialogDnd extends Dialog {

    public DialogDnd(Context context) {
        super(context);
    }

    public static boolean getDndMode() {
        return Prefs.getBoolean("yo_airplanemode", false);
    }

    public static void setDndMode(boolean on) {
        Prefs.putBoolean("yo_airplanemode", on);
    }
}
