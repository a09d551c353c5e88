package app.payments;

import android.net.Uri;

/** Holds the link that dialog 115 offers to open. */
public interface LinkProvider {

    Uri getUri();
}
