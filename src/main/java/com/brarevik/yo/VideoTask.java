/*
 * A process-wide singleton that holds one video Uri: setUri overwrites it, getUri returns the last
 * value set or null, and WebPickerTask reads it.
 */
package com.brarevik.yo;

import android.net.Uri;

public class VideoTask {
    private static final VideoTask instance = new VideoTask();
    private Uri uri;

    public static VideoTask getInstance() {
        return instance;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }
}
