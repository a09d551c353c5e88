package app.payments;

/** Checks on chat messages. */
public final class ChatMessageUtils {

    public static boolean isNumberChangeMessage(ChatMessage message) {
        return message instanceof NumberChangeMessage;
    }
}
