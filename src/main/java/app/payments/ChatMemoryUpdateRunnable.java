/*
 * When run, pushes one StorageChatEntry for a given JabberId into the adapter of the presenter's
 * activity, so the list change happens on whichever thread runs it.
 */
package app.payments;

public final class ChatMemoryUpdateRunnable implements Runnable {
    private final StorageUsagePresenter owner;
    private final JabberId jid;
    private final StorageChatEntry model;

    public ChatMemoryUpdateRunnable(StorageUsagePresenter presenter, JabberId jabberId, StorageChatEntry entry) {
        this.owner = presenter;
        this.jid = jabberId;
        this.model = entry;
    }

    @Override
    public final void run() {
        owner.activity.adapter.updateEntry(jid, model);
    }
}
