package app.payments;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;
import java.io.File;

/**
 * Loads profile pictures into image views from files the app keeps or content uris.
 */
public class PinURLLoader {
    private Context context;

    public PinURLLoader with(Context context) {
        this.context = context;
        return this;
    }

    /** Shows the picture at url; a picture that cannot be read leaves the view as it is. */
    public void load(String url, ImageView view) {
        Uri uri = Uri.parse(url);
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
            File file = new File(uri.getPath());
            if (file.exists()) {
                view.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
            }
        } else {
            view.setImageURI(uri);
        }
    }
}
