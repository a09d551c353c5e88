/*
 * Type test for messages that announce a number change.
 */
package app.payments;

public final class ChatMessageUtils {

    public static boolean isNumberChangeMessage(ChatMessage message) {
        return message instanceof NumberChangeMessage;
    }
}
