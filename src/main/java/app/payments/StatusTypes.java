package app.payments;

public class StatusTypes {
    /** A reply that can go without its media upload: one that carries text. */
    public static boolean isSendable(ReplyProtocol reply) {
        return reply.getText() != null && !reply.getText().trim().isEmpty();
    }
}
