/*
 * Alert dialog that on OK sets the yo_airplanemode flag to true and restarts through yo.rebootYo.
 * A static getter and setter read and write the same flag for other code.
 */
package id.nusantara.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.brarevik.yo.yo;

import id.nusantara.utils.Prefs;

public class DialogDnd extends AlertDialog {

    public DialogDnd(Context context) {
        super(context);
        setTitle(yo.getString("delta_dnd"));
        setMessage(yo.getString("yo_airplane_mode_warning"));
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (dialog, which) -> {
            // Prefs.putBoolean commits synchronously, so the flag is saved before rebootYo runs.
            setDndMode(true);
            yo.rebootYo();
        });
    }

    public static boolean getDndMode() {
        return Prefs.getBoolean("yo_airplanemode", false);
    }

    public static void setDndMode(boolean on) {
        Prefs.putBoolean("yo_airplanemode", on);
    }
}
