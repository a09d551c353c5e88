/*
 * Keeps per-contact view statistics keyed by jid; StatusStore guards this map by locking on the
 * history object.
 */
package app.payments;

import com.whatsapp.jid.UserJid;

import java.util.HashMap;
import java.util.Map;

public class StatusHistory {
    public final Map<UserJid, ContactStats> contactStats = new HashMap<>();
}
