/*
 * Empty subclass of Android's MediaMetadataRetriever that adds nothing.
 */
package app.payments;

import android.media.MediaMetadataRetriever;

public class MediaMetadataReader extends MediaMetadataRetriever {
}
