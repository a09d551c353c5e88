/*
 * Immutable description of one media item: its position, duration, URI, MIME type and name, all
 * fixed at construction.
 */
package app.payments;

import android.net.Uri;

/**
 * Instances are built once with all five values and are not changed afterwards.
 */
public class MediaInfo {

    public final double duration;

    public final int position;

    public final Uri uri;

    public final String mimeType;

    public final String name;

    public MediaInfo(int position, double duration, Uri uri, String mimeType, String name) {
        this.duration = duration;
        this.position = position;
        this.mimeType = mimeType;
        this.uri = uri;
        this.name = name;
    }

}
