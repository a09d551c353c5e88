package app.payments;

/** Told when a call ends. */
public interface ConversationListener {

    void onCallEnded();
}
