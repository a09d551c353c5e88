/*
 * Minimal image loader: with returns the same instance, and load parses the URL and sets it on the
 * view.
 */
package app.payments;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public class PinURLLoader {
    public PinURLLoader with(Context context) {
        return this;
    }

    public void load(String url, ImageView view) {
        view.setImageURI(Uri.parse(url));
    }
}
