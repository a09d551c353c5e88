/*
 * Maps a message type to a drawable: type 1 gives the image icon, type 3 the video icon, and any
 * other type the file icon.
 */
package app.payments;

import com.brarevik.R;

public class ProtocolIcons {
    public static int getIconResource(Protocol p) {
        if (p.type == 1) {
            return R.drawable.ic_media_image;
        }
        return p.type == 3 ? R.drawable.ic_media_video : R.drawable.ic_media_file;
    }
}
