package app.payments;

public abstract class AsyncTask2 extends BackgroundTask {

    public AsyncTask2() {
    }
}
