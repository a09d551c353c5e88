/*
 * Shows a thumbnail in an ImageView by decoding the file behind a FileProtocol, or falls back to a
 * placeholder resource. loadFile delegates to loadThumbnail; loadProtocol always shows the
 * placeholder.
 */
package app.payments;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

public class ThumbnailLoader {
    public void loadThumbnail(Protocol p, ImageView view, int placeholder, boolean animate) {
        FileData fd = p instanceof FileProtocol ? ((FileProtocol) p).fileData : null;
        // A non-file protocol, missing file data or a null file leaves bitmap null. decodeFile
        // also returns null for an undecodable file.
        Bitmap bitmap = fd == null || fd.file == null ? null : BitmapFactory.decodeFile(fd.file.getPath());
        if (bitmap == null) {
            loadPlaceholder(p, view, placeholder);
        } else {
            view.setImageBitmap(bitmap);
        }
    }

    public void loadPlaceholder(Protocol p, ImageView view, int placeholder) {
        view.setImageResource(placeholder);
    }

    public void loadFile(FileProtocol p, ImageView view, int placeholder, boolean animate) {
        loadThumbnail(p, view, placeholder, animate);
    }

    public void loadProtocol(FileProtocol p, ImageView view, int placeholder) {
        loadPlaceholder(p, view, placeholder);
    }
}
