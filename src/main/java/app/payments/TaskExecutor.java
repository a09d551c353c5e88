package app.payments;

/** Runs the payments background tasks. */
public interface TaskExecutor {
    void execute(PaymentMethodsTask task, Void... params);
}
