package com.brarevik.server;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the messaging server's live locations: records each stop message, by chat and message id, with the time it was acknowledged. */
public final class LocationServer {
    private static final LocationServer INSTANCE = new LocationServer();
    private final Map<String, Long> stopped = new HashMap<>();

    public static LocationServer getInstance() {
        return INSTANCE;
    }

    public synchronized long stopLiveLocation(String chatJid, String messageId) {
        String share = chatJid + "/" + messageId;
        Long ack = stopped.get(share);
        if (ack == null) {
            ack = System.currentTimeMillis();
            stopped.put(share, ack);
        }
        return ack;
    }

    public synchronized boolean isStopped(String chatJid, String messageId) {
        return stopped.containsKey(chatJid + "/" + messageId);
    }
}
