/*
 * When run, sets the adapter view of the presenter's activity to GONE, which hides it and frees
 * its layout space.
 */
package app.payments;

import android.view.View;

public final class HideProgressRunnable implements Runnable {
    private final StorageUsagePresenter owner;

    public HideProgressRunnable(StorageUsagePresenter presenter) {
        this.owner = presenter;
    }

    @Override
    public final void run() {
        this.owner.activity.adapter.setViewVisibility(View.GONE);
    }
}
