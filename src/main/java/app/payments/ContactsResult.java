/*
 * Holds a subject and a participant list; the constructor keeps only these two and stores none of
 * its other arguments.
 */
package app.payments;

import com.whatsapp.jid.UserJid;

import java.util.List;

public class ContactsResult {
    public final String subject;
    public final List<ContactInfo> participants;

    public ContactsResult(GroupInfo groupInfo, UserJid creator, String subject, List<ContactInfo> participants,
            int size, ResultCallback callback) {
        this.subject = subject;
        this.participants = participants;
    }
}
