package app.payments;

import com.whatsapp.jid.UserJid;

import java.util.HashMap;
import java.util.Map;

/** Viewing history of each contact's statuses, the input of the ranking. */
public class StatusHistory {
    public final Map<UserJid, ContactStats> contactStats = new HashMap<>();
}
