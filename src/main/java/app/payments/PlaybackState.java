/*
 * Wraps a MediaPlayer with a mutable position; the static current field can hold one shared
 * instance.
 */
package app.payments;

import android.media.MediaPlayer;

public class PlaybackState {
    public static PlaybackState current;
    public final MediaPlayer player;
    public int position;

    public PlaybackState(MediaPlayer player) {
        this.player = player;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
