package app.payments;

/** Work for the server that the JobManager runs in the background. */
public abstract class Job {
    public abstract void run() throws Exception;
}
