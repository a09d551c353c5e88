/*
 * Chat message with a mutable list of participant jids, empty at construction.
 */
package app.payments;

import com.whatsapp.jid.Jid;

import java.util.ArrayList;
import java.util.List;

public class ParticipantListMessage extends ChatMessage {
    public final List<Jid> participants = new ArrayList<>();

    public ParticipantListMessage(MessageKey key, int messageType) {
        super(key, messageType);
    }
}
