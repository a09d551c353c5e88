package app.payments;

public final class MediaCardDurationRunnable implements Runnable {
    private final MediaCardPresenter presenter;
    private final long value;

    public MediaCardDurationRunnable(MediaCardPresenter mediaCardPresenter, long j) {
        this.presenter = mediaCardPresenter;
        this.value = j;
    }

    public final void run() {
        MediaCardPresenter mediaCardPresenter = this.presenter;
        long j = this.value;
        BaseActivity mediaCardHost = (BaseActivity) mediaCardPresenter.hostRef.get();
        if (mediaCardHost != null && !mediaCardPresenter.future.isCancelled()) {
            mediaCardHost.updateMediaCardDuration(j);
        }
    }
}
