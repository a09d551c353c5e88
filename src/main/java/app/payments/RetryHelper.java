package app.payments;

/** Runs a screen's last failed step again. */
public interface RetryHelper {
    void retry();
}
