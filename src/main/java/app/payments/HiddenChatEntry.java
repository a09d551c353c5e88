/*
 * Plain holder that pairs a JabberId with a timestamp and has no behaviour of its own.
 */
package app.payments;

public class HiddenChatEntry {
    public JabberId jid;
    public long timestamp;
}
