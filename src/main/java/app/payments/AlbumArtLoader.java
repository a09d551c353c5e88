package app.payments;

import android.content.ContentUris;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

/**
 * {@link ArtLoader} that pulls the embedded cover picture out of a local audio
 * file via {@link MediaMetadataReader}, keyed by the track's numeric id.
 */
public class AlbumArtLoader implements ArtLoader {

    /** Picker views supplying the context. */
    public final AudioPickerViews views;

    /** Numeric id of the audio track whose art this loader fetches. */
    public final long audioId;

    public AlbumArtLoader(AudioPickerViews views, long audioId) {
        this.views = views;
        this.audioId = audioId;
    }

    @Override
    public String getKey() {
        // The key is the decimal track id, so id 42 gives "42" and art is keyed per track.
        return Long.toString(this.audioId);
    }

    @Override
    public Bitmap loadArt() {
        byte[] embeddedPicture = null;
        try {
            MediaMetadataReader retriever = null;
            try {
                retriever = new MediaMetadataReader();
                // The URI is the track id appended to the external audio collection, opened with
                // the application context.
                retriever.setDataSource(this.views.context.getApplicationContext(),
                        ContentUris.withAppendedId(
                                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                                this.audioId));
                embeddedPicture = retriever.getEmbeddedPicture();
            } catch (Throwable error) {
                if (retriever != null) {
                    try {
                        retriever.close();
                    } catch (Throwable ignored) {
                    }
                }
                throw error;
            }
            // If close fails here, embeddedPicture is already set, so the picture is still
            // decoded.
            if (retriever != null) {
                retriever.close();
            }
        } catch (Exception | OutOfMemoryError e) {
            // Unreadable tracks fall back to the placeholder art below.
        }
        // A missing picture or a failed read returns the shared placeholder instance.
        if (embeddedPicture == null) {
            return EmptyArt.placeholder;
        }
        try {
            // decodeByteArray returns null for bytes it cannot decode, so this method can return
            // null.
            return BitmapFactory.decodeByteArray(embeddedPicture, 0, embeddedPicture.length);
        } catch (OutOfMemoryError err) {
            // An image too large to decode in memory also falls back to the placeholder.
            return EmptyArt.placeholder;
        }
    }
}
