/*
 * When run, deletes the chat kept for the captured JabberId through the ContactManager's chat
 * store; both the manager and the id are fixed at construction.
 */
package app.payments;

public final class ContactRemoveRunnable implements Runnable {
    private final ContactManager owner;
    private final JabberId jid;

    public ContactRemoveRunnable(ContactManager manager, JabberId jabberId) {
        this.owner = manager;
        this.jid = jabberId;
    }

    @Override
    public final void run() {
        ContactManager manager = this.owner;
        JabberId jabberId = this.jid;
        manager.chatStore.deleteChat(jabberId);
    }
}
