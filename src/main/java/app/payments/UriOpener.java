/*
 * Starts an ACTION_VIEW activity for a URI. startActivity throws if no app can handle it.
 */
package app.payments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class UriOpener {
    public static void open(Context context, Uri uri) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
