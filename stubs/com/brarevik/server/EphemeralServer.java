package com.brarevik.server;

import app.payments.EphemeralChangeMessage;
import app.payments.JabberId;
import app.payments.MessageKey;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the messaging server's disappearing-messages setting: keeps each chat's duration and, on a change, puts the setting notice (type 59) into the chat. */
public final class EphemeralServer {
    private static final EphemeralServer INSTANCE = new EphemeralServer();
    private final Map<String, Integer> durations = new HashMap<>();

    public static EphemeralServer getInstance() {
        return INSTANCE;
    }

    public synchronized long setDuration(String chatJid, int seconds) {
        long ack = System.currentTimeMillis();
        Integer old = durations.put(chatJid, seconds);
        if (old == null || old != seconds) {
            EphemeralChangeMessage notice = new EphemeralChangeMessage(
                    new MessageKey(JabberId.fromString(chatJid), true, "E" + ack), 59);
            notice.expiration = seconds;
            notice.timestamp = ack;
            notice.senderJid = app.payments.MeManager.getInstance().meJid;
            MessagesServer.getInstance().post(chatJid, notice);
        }
        return ack;
    }

    public synchronized int getDuration(String chatJid) {
        return durations.getOrDefault(chatJid, 0);
    }
}
