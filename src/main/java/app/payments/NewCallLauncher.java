/*
 * Starts the contact picker in call mode and waits for its result.
 */
package app.payments;

import android.app.Activity;
import android.content.Intent;

public class NewCallLauncher {
    public void launch(Activity activity, int requestCode) {
        Intent intent = new Intent();
        // The class is resolved within the activity's own package. The result comes back under
        // requestCode.
        intent.setClassName(activity, "com.brarevik.ContactPicker");
        intent.putExtra("call_mode", true);
        activity.startActivityForResult(intent, requestCode);
    }
}
