/*
 * When run, deletes the chat kept for the captured JabberId through the ContactManager's chat
 * store; the manager and the id are both fixed at construction.
 */
package app.payments;

public final class ContactClearRunnable implements Runnable {
    private final ContactManager owner;
    private final JabberId jid;

    public ContactClearRunnable(ContactManager manager, JabberId jabberId) {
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
