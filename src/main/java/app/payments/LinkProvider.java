/*
 * Interface for anything that supplies a Uri.
 */
package app.payments;

import android.net.Uri;

public interface LinkProvider {

    Uri getUri();
}
