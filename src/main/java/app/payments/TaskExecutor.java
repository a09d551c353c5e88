/*
 * Lets callers hand a PaymentMethodsTask, with optional Void parameters, to an executor of their
 * choosing.
 */
package app.payments;

public interface TaskExecutor {
    void execute(PaymentMethodsTask task, Void... params);
}
