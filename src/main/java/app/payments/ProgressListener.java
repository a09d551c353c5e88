/*
 * Callbacks for a timed run's start, position, total length, completion, errors and swipes, plus a
 * query for its adapter state.
 */
package app.payments;

public interface ProgressListener {
    AdapterState getState();

    void onSwipe(boolean swiping);

    void onError(int totalDurationMs);

    void onProgress(int positionMs);

    void onStart();

    void onMaxChanged(int totalDurationMs);

    void onComplete(int totalDurationMs);
}
