package app.payments;

/** Work run off the main thread by {@link AsyncTaskRunner}, with its result handed back on the main thread; its handle is {@link BackgroundTask#future}. */
public abstract class AsyncTask2 extends BackgroundTask {

    public AsyncTask2() {
    }
}
