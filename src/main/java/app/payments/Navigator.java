/*
 * Opens screens by numeric code.
 */
package app.payments;

import android.app.Activity;
import android.content.Intent;

import com.brarevik.TextStatusComposerActivity;

public class Navigator {
    public static final int NEW_STATUS = 12;

    public void open(Activity activity, int screen) {
        // Only code 12 starts the text status composer; any other code does nothing.
        if (screen == NEW_STATUS) {
            activity.startActivity(new Intent(activity, TextStatusComposerActivity.class));
        }
    }
}
