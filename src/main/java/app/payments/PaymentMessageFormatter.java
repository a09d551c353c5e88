/*
 * Bundles five shared helpers, exposed as fields, into one lazily created process-wide instance
 * wired to each helper's getInstance.
 */
package app.payments;

public class PaymentMessageFormatter {
    private static volatile PaymentMessageFormatter instance;
    public final MeManager meManager;
    public final ContactsManager contactsManager;
    public final ContactNameFormatter contactNameFormatter;
    public final LocalizedResources resources;
    public final MessageStringFormatter stringFormatter;

    /**
     * The constructor is package-private, so code outside this package goes through getInstance.
     */
    PaymentMessageFormatter(MeManager meManager, ContactsManager contactsManager,
            ContactNameFormatter contactNameFormatter, LocalizedResources resources,
            MessageStringFormatter stringFormatter) {
        this.meManager = meManager;
        this.contactsManager = contactsManager;
        this.contactNameFormatter = contactNameFormatter;
        this.resources = resources;
        this.stringFormatter = stringFormatter;
    }

    public static PaymentMessageFormatter getInstance() {
        // Double-checked locking: the unlocked check skips synchronization once the instance is
        // set, the locked check stops two threads from both constructing it, and volatile makes
        // the fully built instance visible to other threads.
        if (instance == null) {
            synchronized (PaymentMessageFormatter.class) {
                if (instance == null) {
                    instance = new PaymentMessageFormatter(MeManager.getInstance(),
                            ContactsManager.getInstance(), ContactNameFormatter.getInstance(),
                            LocalizedResources.getInstance(), MessageStringFormatter.getInstance());
                }
            }
        }
        return instance;
    }
}
