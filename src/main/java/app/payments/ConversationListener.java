/*
 * Single-method callback used to signal that a call has ended.
 */
package app.payments;

public interface ConversationListener {

    void onCallEnded();
}
