package app.payments;

import java.util.ArrayList;

public final class MediaCardListRunnable implements Runnable {
    private final MediaCardPresenter presenter;
    private final ArrayList items;

    public MediaCardListRunnable(MediaCardPresenter mediaCardPresenter, ArrayList arrayList) {
        this.presenter = mediaCardPresenter;
        this.items = arrayList;
    }

    public final void run() {
        MediaCardPresenter mediaCardPresenter = this.presenter;
        ArrayList arrayList = this.items;
        BaseActivity mediaCardHost = (BaseActivity) mediaCardPresenter.hostRef.get();
        if (mediaCardHost != null && !mediaCardPresenter.future.isCancelled()) {
            mediaCardHost.updateMediaCardItems(arrayList);
        }
    }
}
