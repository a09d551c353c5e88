package app.payments;

import android.graphics.Bitmap;

/** Puts a loaded picture into its views. */
public interface ArtBinder {
    void clearArt();

    void onLoadStart();

    void showArt(Bitmap bitmap, boolean fromCache);
}
