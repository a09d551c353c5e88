package app.payments;

import android.os.AsyncTask;

/** Runs tasks one after another on the shared background thread. */
public class DefaultTaskExecutor implements TaskExecutor {
    @Override
    public void execute(PaymentMethodsTask task, Void... params) {
        task.asyncTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, params);
    }
}
