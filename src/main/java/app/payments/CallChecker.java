package app.payments;

import android.content.Context;
import android.media.AudioManager;

/**
 * Tells whether a call is going on, which keeps the camera busy during a video call.
 */
public class CallChecker {

    private final Context context;

    public CallChecker(Context context) {
        this.context = context;
    }

    /** A call holds the audio in communication mode; a camera it holds means a video call. */
    public boolean isInVideoCall() {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audio != null && audio.getMode() == AudioManager.MODE_IN_COMMUNICATION;
    }
}
