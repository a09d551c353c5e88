/*
 * Delivers a time value to the media card host through updateMediaCardTime. It skips the update
 * when hostRef yields null or the presenter's future is cancelled.
 */
package app.payments;

public final class MediaCardTimeRunnable implements Runnable {
    private final MediaCardPresenter presenter;
    private final long value;

    public MediaCardTimeRunnable(MediaCardPresenter mediaCardPresenter, long value) {
        this.presenter = mediaCardPresenter;
        this.value = value;
    }

    public final void run() {
        BaseActivity mediaCardHost = (BaseActivity) presenter.hostRef.get();
        if (mediaCardHost != null && !presenter.future.isCancelled()) {
            mediaCardHost.updateMediaCardTime(value);
        }
    }
}
