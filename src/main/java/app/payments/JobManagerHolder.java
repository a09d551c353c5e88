/*
 * Holds a reference to the JobManager singleton, taken when the holder is constructed.
 */
package app.payments;

public class JobManagerHolder {
    public final JobManager manager = JobManager.getInstance();
}
