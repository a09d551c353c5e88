/*
 * A reply is sendable only when its text is non-null and has a non-whitespace character, so "  "
 * is not.
 */
package app.payments;

public class StatusTypes {
    public static boolean isSendable(ReplyProtocol reply) {
        return reply.getText() != null && !reply.getText().trim().isEmpty();
    }
}
