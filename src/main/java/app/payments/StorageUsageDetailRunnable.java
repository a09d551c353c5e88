/*
 * Applies an updated StorageChatEntry to the detail activity and then hides its progress bar,
 * passing true and the primary_light color resolved from the root view's context. The entry is
 * applied before the bar is hidden, so the new data is already in place when the indicator goes.
 */
package app.payments;

import android.view.View;

import com.brarevik.R;
import com.brarevik.StorageUsageDetailActivity;

public final class StorageUsageDetailRunnable implements Runnable {
    private final StorageUsageDetailPresenter host;
    private final StorageChatEntry model;

    public StorageUsageDetailRunnable(StorageUsageDetailPresenter presenter, StorageChatEntry entry) {
        this.host = presenter;
        this.model = entry;
    }

    @Override
    public final void run() {
        StorageUsageDetailPresenter presenter = this.host;
        StorageChatEntry entry = this.model;
        presenter.activity.updateChatEntry(entry);
        StorageUsageDetailActivity storageUsageDetailActivity = presenter.activity;
        storageUsageDetailActivity.showProgressBar(View.GONE, true, ColorResolver.resolve(storageUsageDetailActivity.rootView.getContext(), R.color.primary_light));
    }
}
