/*
 * Shared 1x1 ARGB_8888 bitmap of one fixed color, created once when the class loads.
 */
package app.payments;

import android.graphics.Bitmap;

public final class EmptyArt {
    public static final Bitmap placeholder = Bitmap.createBitmap(new int[]{0xFF9E9E9E}, 1, 1, Bitmap.Config.ARGB_8888);

    private EmptyArt() {
    }
}
