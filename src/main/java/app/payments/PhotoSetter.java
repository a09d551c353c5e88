/*
 * Runnable that decodes the given image bytes and shows the bitmap in the photo view of the
 * callback's activity.
 */
package app.payments;

import android.graphics.BitmapFactory;

public class PhotoSetter implements Runnable {
    private final AcceptLinkCallback callback;
    private final byte[] data;

    public PhotoSetter(AcceptLinkCallback callback, byte[] data) {
        this.callback = callback;
        this.data = data;
    }

    @Override
    public void run() {
        // Undecodable bytes decode to null, which clears the image; this must run on the UI
        // thread.
        callback.activity.photo.setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
    }
}
