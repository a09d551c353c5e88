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
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (UserJid next : (Set<UserJid>) callParams.participants.keySet()) {
            linkedHashMap.put(next, callManager.participantInfoResolver.resolve(next));
        }
        Message obtain = Message.obtain(null, 0, new CallParams(callParams.callId, linkedHashMap, callParams.peer, callParams.flags, callParams.extras));
        MessageBus.post(new BusMessage("start_call", null, obtain));
    }
}
