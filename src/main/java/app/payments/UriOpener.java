package app.payments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens a link in the app the user chose for it. */
public final class UriOpener {
    public static void open(Context context, Uri uri) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
