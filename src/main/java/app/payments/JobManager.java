/*
 * Process-wide job runner. All jobs share one background thread, and a failure in one job is
 * logged without stopping the ones queued after it.
 */
package app.payments;

import com.whatsapp.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class JobManager {
    private static JobManager instance;
    /**
     * A single thread means jobs run one at a time, in the order addJob receives them.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static synchronized JobManager getInstance() {
        if (instance == null) {
            instance = new JobManager();
        }
        return instance;
    }

    public void addJob(Job job) {
        executor.execute(() -> {
            try {
                job.run();
            } catch (Exception e) {
                // Catching here keeps the worker thread alive for the next job. Throwables that
                // are not Exceptions are not caught.
                Log.w("jobmanager/job failed " + job.getClass().getSimpleName(), e);
            }
        });
    }
}
