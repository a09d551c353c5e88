/*
 * JabberId subtype for groups that only forwards the raw string to its parent.
 */
package app.payments;

public class GroupInfo extends JabberId {

    public GroupInfo(String rawString) {
        super(rawString);
    }
}
