/*
 * Opens a URI with an ACTION_VIEW intent. startActivity throws ActivityNotFoundException when no
 * app can handle it.
 */
package app.payments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class LinkOpener {
    public void openLink(Activity activity, Uri uri) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
