package app.payments;

/** What a screen does when a step it cannot go on without has failed. */
public interface ErrorHandler {
    void retryOrExit();
}
