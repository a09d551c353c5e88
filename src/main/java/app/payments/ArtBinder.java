/*
 * Callbacks for a target that clears art, notes a load starting, and shows a bitmap.
 */
package app.payments;

import android.graphics.Bitmap;

public interface ArtBinder {
    void clearArt();

    void onLoadStart();

    void showArt(Bitmap bitmap, boolean fromCache);
}
