/*
 * Clears the blocked flag for a JabberId in the contact store, passing 0 as the long argument. It
 * also updates the block list manager, but only when block sync is enabled.
 */
package app.payments;

public final class ContactUnblockRunnable implements Runnable {
    private final ContactManager owner;
    private final JabberId jid;

    public ContactUnblockRunnable(ContactManager manager, JabberId jabberId) {
        this.owner = manager;
        this.jid = jabberId;
    }

    @Override
    public final void run() {
        ContactManager manager = this.owner;
        JabberId jabberId = this.jid;
        manager.contactStore.setBlocked(jabberId, false, 0L);
        if (FeatureFlags.isBlockSyncEnabled()) {
            manager.blockListManager.setBlocked(jabberId, false);
        }
    }
}
