/*
 * Base for jobs run by AsyncTaskRunner. doInBackground runs on the worker thread and onPostExecute
 * receives its result; both default to no-ops.
 */
package app.payments;

import java.util.concurrent.Future;

public abstract class BackgroundTask implements CancelableOperation {

    public Future future;

    public volatile boolean cancelled;

    protected Object doInBackground(Void... params) {
        return null;
    }

    protected void onPostExecute(Object result) {
    }

    @Override
    public void cancel() {
        cancelled = true;
        if (future != null) {
            future.cancel(true);
        }
    }
}
