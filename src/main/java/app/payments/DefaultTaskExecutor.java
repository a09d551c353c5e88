/*
 * Runs each task's AsyncTask on the serial executor, so tasks execute one at a time in the order
 * they were submitted.
 */
package app.payments;

import android.os.AsyncTask;

public class DefaultTaskExecutor implements TaskExecutor {
    @Override
    public void execute(PaymentMethodsTask task, Void... params) {
        task.asyncTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, params);
    }
}
