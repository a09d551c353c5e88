package app.payments;

import java.util.concurrent.Future;

/**
 * Work run off the main thread by {@link AsyncTaskRunner}, with its result handed back on the
 * main thread.
 */
public abstract class AsyncTask2 {
    /** Handle of the running work; set when the task is executed. */
    public Future future;

    protected abstract Object doInBackground(Void... params);

    /** Runs on the main thread with the result unless the task was cancelled. */
    protected void onPostExecute(Object result) {
    }
}
