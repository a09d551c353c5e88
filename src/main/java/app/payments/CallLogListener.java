package app.payments;

/** Told when the call log was cleared. */
public interface CallLogListener {
    void onCleared();
}
