package app.payments;

/** A group's jid in invite replies. */
public class GroupInfo extends JabberId {

    public GroupInfo(String rawString) {
        super(rawString);
    }
}
