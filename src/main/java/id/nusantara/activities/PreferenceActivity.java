/*
 * Opens the AllSettings screen and passes, as the from_home extra, whether it was opened from
 * home.
 */
package id.nusantara.activities;

import android.app.Activity;
import android.content.Intent;

import com.brarevik.youbasha.ui.YoSettings.AllSettings;

public class PreferenceActivity {
    public static void openSettings(Activity activity, boolean fromHome) {
        activity.startActivity(new Intent(activity, AllSettings.class).putExtra("from_home", fromHome));
    }
}
