/*
 * Makes a view click act like the system back button by calling onBackPressed on the captured
 * StorageUsageDetailActivity, so both paths share one handling.
 */
package app.payments;

import android.view.View;

import com.brarevik.StorageUsageDetailActivity;

public final class StorageUsageBackClickListener implements View.OnClickListener {
    private final StorageUsageDetailActivity activity;

    public StorageUsageBackClickListener(StorageUsageDetailActivity storageUsageDetailActivity) {
        this.activity = storageUsageDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
