/*
 * Source of art: a key that identifies it and a method that produces its bitmap.
 */
package app.payments;

import android.graphics.Bitmap;

public interface ArtLoader {
    String getKey();

    Bitmap loadArt();
}
