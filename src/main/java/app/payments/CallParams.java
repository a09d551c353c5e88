/*
 * Immutable description of a call to start: a call id, a participants map keyed by user, the peer,
 * a flags bitmask in which FLAG_VIDEO marks video, and extras such as the origin.
 */
package app.payments;

import android.os.Bundle;

import com.whatsapp.jid.UserJid;

import java.util.LinkedHashMap;

public class CallParams {
    public static final int FLAG_VIDEO = 1;
    public final String callId;
    public final LinkedHashMap participants;
    public final UserJid peer;
    public final int flags;
    public final Bundle extras;

    public CallParams(String callId, LinkedHashMap participants, UserJid peer, int flags, Bundle extras) {
        this.callId = callId;
        this.participants = participants;
        this.peer = peer;
        this.flags = flags;
        this.extras = extras;
    }
}
