package app.payments;

public final class HideProgressRunnable implements Runnable {
    private final StorageUsagePresenter owner;

    public HideProgressRunnable(StorageUsagePresenter presenter) {
        this.owner = presenter;
    }

    @Override
    public final void run() {
        // Hides the view through the adapter; 8 is View.GONE.
        this.owner.activity.adapter.setViewVisibility(8);
    }
}
