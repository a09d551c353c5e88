package app.payments;

import java.util.concurrent.Future;

/**
 * Base of the app's background work (see {@link AsyncTask2}).
 */
public abstract class BackgroundTask {

    /** Handle of the running work; set when the task is executed. Once cancelled, the result is dropped. */
    public Future future;

    protected abstract Object doInBackground(Void... params);

    /** Runs on the main thread with the result unless the task was cancelled. */
    protected void onPostExecute(Object result) {
    }

    public void cancel() {
        if (future != null) {
            future.cancel(true);
        }
    }
}
