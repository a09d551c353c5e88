/*
 * Hands a list of items to the media card host through updateMediaCardItems. It does so only while
 * hostRef still returns a host and the presenter's future has not been cancelled.
 */
package app.payments;

import java.util.ArrayList;

public final class MediaCardListRunnable implements Runnable {
    private final MediaCardPresenter presenter;
    private final ArrayList items;

    public MediaCardListRunnable(MediaCardPresenter mediaCardPresenter, ArrayList items) {
        this.presenter = mediaCardPresenter;
        this.items = items;
    }

    public final void run() {
        BaseActivity mediaCardHost = (BaseActivity) presenter.hostRef.get();
        if (mediaCardHost != null && !presenter.future.isCancelled()) {
            mediaCardHost.updateMediaCardItems(items);
        }
    }
}
