package com.brarevik.yo;

import android.net.Uri;

/** The video picked for splitting into statuses. */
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
