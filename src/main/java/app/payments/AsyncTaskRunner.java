/*
 * Runs work on one shared background thread, so submitted jobs run one at a time in submission
 * order. For a BackgroundTask, doInBackground runs on that thread and onPostExecute is posted with
 * its result to the handler held by HandlerHolder.
 */
package app.payments;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

public final class AsyncTaskRunner {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private AsyncTaskRunner() {
    }

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    public static void execute(final BackgroundTask task, final Void... params) {
        FutureTask<Object> future = new FutureTask<Object>(() -> task.doInBackground(params)) {
            @Override
            protected void done() {
                // A cancelled task never gets onPostExecute.
                if (isCancelled()) {
                    return;
                }
                try {
                    Object result = get();
                    HandlerHolder.instance.handler.post(() -> task.onPostExecute(result));
                } catch (InterruptedException | ExecutionException e) {
                    // A failure thrown by doInBackground surfaces here and is rethrown unchecked
                    // instead of reaching onPostExecute.
                    throw new RuntimeException(e);
                }
            }
        };
        // The future is assigned before submission, so BackgroundTask.cancel can reach it as soon
        // as the job is queued.
        task.future = future;
        executor.execute(future);
    }

    public static void runInBackground(Runnable runnable) {
        execute(runnable);
    }
}
