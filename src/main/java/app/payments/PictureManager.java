/*
 * Process-wide singleton that loads a contact's cached photo from photos/<jid>.jpg under the app
 * files directory and scales it to a square.
 */
package app.payments;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.brarevik.yo.yo;

import java.io.File;

public class PictureManager {
    private static final PictureManager INSTANCE = new PictureManager();

    public static PictureManager getInstance() {
        return INSTANCE;
    }

    public Bitmap getBitmap(ContactInfo contact, int size, float radius, boolean round) {
        if (contact == null || contact.jid == null) {
            return null;
        }
        File file = new File(yo.getCtx().getFilesDir(), "photos/" + contact.jid.getRawString() + ".jpg");
        Bitmap bitmap = file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
        // Returns null when the file is missing or cannot be decoded; otherwise stretches to size
        // by size, so 200x100 becomes 64x64 for size 64.
        return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, size, size, true);
    }
}
