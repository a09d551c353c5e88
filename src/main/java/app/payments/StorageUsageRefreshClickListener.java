/*
 * Click handler that calls refresh on the captured StorageUsageDetailActivity; it keeps no state,
 * so each click starts one refresh.
 */
package app.payments;

import android.view.View;

import com.brarevik.StorageUsageDetailActivity;

public final class StorageUsageRefreshClickListener implements View.OnClickListener {
    private final StorageUsageDetailActivity activity;

    public StorageUsageRefreshClickListener(StorageUsageDetailActivity storageUsageDetailActivity) {
        this.activity = storageUsageDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.refresh();
    }
}
