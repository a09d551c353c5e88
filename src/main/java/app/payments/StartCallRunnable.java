/*
 * Builds a copy of the call parameters in which each participant JID maps to info from the call
 * manager's resolver. It then posts the copy, wrapped in a Message, as a start_call message on the
 * message bus.
 */
package app.payments;

import android.os.Message;

import com.whatsapp.jid.UserJid;

import java.util.LinkedHashMap;
import java.util.Set;

public final class StartCallRunnable implements Runnable {
    private final CallManager callManager;
    private final CallParams callParams;

    public StartCallRunnable(CallManager callManager, CallParams callParams) {
        this.callManager = callManager;
        this.callParams = callParams;
    }

    public final void run() {
        CallManager callManager = this.callManager;
        CallParams callParams = this.callParams;
        // LinkedHashMap keeps participants in the iteration order of the original key set. The
        // original map's values are not carried over; each is replaced by its resolved info.
        LinkedHashMap participants = new LinkedHashMap();
        for (UserJid jid : (Set<UserJid>) callParams.participants.keySet()) {
            participants.put(jid, callManager.participantInfoResolver.resolve(jid));
        }
        Message message = Message.obtain(null, 0, new CallParams(callParams.callId, participants, callParams.peer, callParams.flags, callParams.extras));
        MessageBus.post(new BusMessage("start_call", null, message));
    }
}
