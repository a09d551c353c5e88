package app.payments;

/** Work in progress that the user can call off. */
public interface CancelableOperation {

    void cancel();
}
