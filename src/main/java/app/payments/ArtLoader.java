package app.payments;

import android.graphics.Bitmap;

/** Loads one picture off the main thread; the key names it in the cache. */
public interface ArtLoader {
    String getKey();

    Bitmap loadArt();
}
