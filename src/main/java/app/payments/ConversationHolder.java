/*
 * Host activity carrying one mutable pending cancelable operation, which starts as null.
 */
package app.payments;

public class ConversationHolder extends HostActivity {

    public CancelableOperation pendingOperation;
}
