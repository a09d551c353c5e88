package app.payments;

import android.media.MediaMetadataRetriever;

/** Reads a media file's metadata, such as its embedded picture. */
public class MediaMetadataReader extends MediaMetadataRetriever {
}
