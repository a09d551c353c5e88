package com.brarevik.server;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/** Stand-in for the messaging server's call signalling: keeps the calls offered and answers an offer with the call's state. */
public final class CallServer {
    public static final String STATE_RINGING = "ringing";
    public static final String STATE_BUSY = "busy";
    private static final CallServer INSTANCE = new CallServer();

    private final Map<String, List<String>> participants = new HashMap<>();
    private final Map<String, String> states = new HashMap<>();
    public Consumer<String> receiver;

    public static CallServer getInstance() {
        return INSTANCE;
    }

    public synchronized String offer(String callId, List<String> callParticipants, boolean video) {
        if (states.containsKey(callId)) {
            throw new IllegalArgumentException("duplicate call id " + callId);
        }
        String state = STATE_RINGING;
        for (Map.Entry<String, List<String>> call : participants.entrySet()) {
            if (STATE_RINGING.equals(states.get(call.getKey()))) {
                for (String jid : callParticipants) {
                    if (call.getValue().contains(jid)) {
                        state = STATE_BUSY;
                    }
                }
            }
        }
        participants.put(callId, callParticipants);
        states.put(callId, state);
        return state;
    }

    public synchronized void end(String callId) {
        if (states.replace(callId, "ended") != null) {
            receiver.accept(callId);
        }
    }
}
