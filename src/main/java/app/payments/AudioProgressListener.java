package app.payments;

/**
 * {@link ProgressListener} for the audio picker: mirrors playback progress
 * into the picker views and the shared {@link PlaybackState}.
 */
public class AudioProgressListener implements ProgressListener {

    /** The audio picker views holding the seek bar. */
    public final AudioPickerViews view;

    /** The playback state updated when playback starts and finishes. */
    public final PlaybackState progressState;

    /** The activity passed to the view updates. */
    public final DialogToastActivity activity;

    /** The adapter state returned to callers. */
    public final AdapterState adapterState;

    public AudioProgressListener(AudioPickerViews view, PlaybackState progressState,
            DialogToastActivity activity, AdapterState adapterState) {
        this.view = view;
        this.progressState = progressState;
        this.activity = activity;
        this.adapterState = adapterState;
    }

    @Override
    public AdapterState getState() {
        return adapterState;
    }

    @Override
    public void onSwipe(boolean swiping) {
    }

    /**
     * An error shows the stopped state with false, while completion passes true; the seek bar
     * keeps its position.
     */
    @Override
    public void onError(int totalDurationMs) {
        this.view.showStopped(this.activity, false);
    }

    @Override
    public void onProgress(int positionMs) {
        // Position is in milliseconds, the same unit onMaxChanged uses for the seek bar maximum.
        view.seekBar.setProgress(positionMs);
        view.showPosition(positionMs);
    }

    @Override
    public void onStart() {
        view.showPlaying(activity);
    }

    @Override
    public void onMaxChanged(int totalDurationMs) {
        // A new duration resets the shared position to 0 before widening the bar. A 180000 ms
        // track gives a range of 0 to 180000.
        this.progressState.setPosition(0);
        this.view.showPlaying(this.activity);
        this.view.seekBar.setMax(totalDurationMs);
    }

    @Override
    public void onComplete(int totalDurationMs) {
        this.view.showStopped(this.activity, true);
        this.view.seekBar.setProgress(0);
        // Clearing the static field leaves no track marked as current anywhere.
        PlaybackState.current = null;
    }
}
