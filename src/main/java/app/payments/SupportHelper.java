package app.payments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** Opens a message to the app's support. */
public class SupportHelper {

    /** Writes to support about tag (the screen or number), with extra as the text when given. */
    public void openSupport(Activity activity, String tag, boolean finish, Object extra) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@brarevik.net"));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Brarevik support: " + tag);
        if (extra != null) {
            intent.putExtra(Intent.EXTRA_TEXT, String.valueOf(extra));
        }
        activity.startActivity(intent);
        if (finish) {
            activity.finish();
        }
    }
}
