/*
 * Abstract unit of work whose run may throw any Exception. JobManager catches and logs such
 * failures.
 */
package app.payments;

public abstract class Job {
    public abstract void run() throws Exception;
}
