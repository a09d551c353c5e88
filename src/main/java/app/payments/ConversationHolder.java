package app.payments;

/** Base of the chat screen: holds the operation in progress there. */
public class ConversationHolder extends HostActivity {

    public CancelableOperation pendingOperation;
}
