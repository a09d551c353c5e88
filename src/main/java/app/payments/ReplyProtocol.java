package app.payments;

/**
 * A media message that quotes a status.
 */
public class ReplyProtocol extends FileProtocol {
}
