/*
 * Opens a help link from the spam warning in whatever app handles ACTION_VIEW. A non-empty URL
 * given at construction is used as is. A null or empty one falls back to a URI built by the
 * activity's link builder for "general", with no further arguments.
 */
package app.payments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brarevik.SpamWarningActivity;

public final class SpamWarningLinkListener implements View.OnClickListener {
    private final SpamWarningActivity activity;
    private final String url;

    public SpamWarningLinkListener(SpamWarningActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        SpamWarningActivity activity = this.activity;
        String url = this.url;
        if (url != null && !url.isEmpty()) {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(url));
            activity.startActivity(intent);
        } else {
            Uri linkUri = activity.linkBuilder.buildLink("general", null, null);
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    linkUri);
            activity.startActivity(intent);
        }
    }
}
