/*
 * Callback told when the call log has been cleared.
 */
package app.payments;

public interface CallLogListener {
    void onCleared();
}
