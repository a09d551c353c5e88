/*
 * Holds one audio row's views, looked up by id once, and switches them between the playing and
 * stopped appearance.
 */
package app.payments;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.brarevik.R;

public class AudioPickerViews {
    public final Context context;
    public final View thumbFrame;
    public final ImageView thumbView;
    public final SeekBar seekBar;
    public final Button playButton;

    public AudioPickerViews(View row) {
        context = row.getContext();
        thumbFrame = row.findViewById(R.id.audio_thumb_frame);
        thumbView = row.findViewById(R.id.audio_thumb);
        seekBar = row.findViewById(R.id.audio_seek);
        playButton = row.findViewById(R.id.audio_play);
    }

    public void showPlaying(DialogToastActivity activity) {
        seekBar.setVisibility(View.VISIBLE);
        playButton.setText(R.string.audio_stop);
    }

    /**
     * The seek bar stays visible after a stop and is hidden only when playback completed.
     */
    public void showStopped(DialogToastActivity activity, boolean completed) {
        playButton.setText(R.string.audio_play);
        if (completed) {
            seekBar.setVisibility(View.GONE);
        }
    }

    /**
     * Reports the position through the play button's content description as elapsed time.
     * Milliseconds are truncated to seconds, so 75500 ms reads as 01:15.
     */
    public void showPosition(int positionMs) {
        playButton.setContentDescription(DateUtils.formatElapsedTime(positionMs / 1000));
    }
}
