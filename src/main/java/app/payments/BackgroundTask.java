package app.payments;

import java.util.concurrent.Future;

/** Base of the app's background work (see {@link AsyncTask2}). */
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
