/*
 * Shows album art in the audio picker's thumbnail. clearArt resets the image and both backgrounds.
 * showArt sets the bitmap and chooses empty or filled background drawables depending on whether it
 * is the shared placeholder.
 */
package app.payments;

import android.graphics.Bitmap;

import com.brarevik.R;

/** {@link ArtBinder} that pushes a loaded album-art {@link Bitmap} into the audio picker views. */
public class AudioArtBinder implements ArtBinder {

    /** Views the art is bound to. */
    public final AudioPickerViews views;

    public AudioArtBinder(AudioPickerViews views) {
        this.views = views;
    }

    @Override
    public void clearArt() {
        this.views.thumbView.setImageBitmap(null);
        this.views.thumbFrame.setBackgroundDrawable(null);
        // Resource id 0 removes the thumb background, so nothing from an earlier showArt call
        // remains.
        this.views.thumbView.setBackgroundResource(0);
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void showArt(Bitmap bitmap, boolean fromCache) {
        this.views.thumbView.setImageBitmap(bitmap);
        // This is an identity check. Only the shared EmptyArt.placeholder instance gets the
        // empty-thumb look, and fromCache does not change the result.
        if (bitmap == EmptyArt.placeholder) {
            this.views.thumbFrame.setBackgroundDrawable(null);
            this.views.thumbView.setBackgroundDrawable(this.views.context
                    .getResources().getDrawable(R.drawable.audio_picker_empty_thumb_background));
        } else {
            this.views.thumbFrame.setBackgroundDrawable(this.views.context.getResources().getDrawable(
                    R.drawable.audio_picker_thumb_frame_background));
            this.views.thumbView.setBackgroundDrawable(this.views.context
                    .getResources().getDrawable(R.drawable.audio_picker_filled_thumb_background));
        }
    }
}
