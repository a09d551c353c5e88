package com.brarevik.server;

import java.util.HashMap;
import java.util.Map;

/** Stands in for the chat-state channel: the last state each sender sent to each chat. */
public final class ChatStateServer {
    private static final ChatStateServer INSTANCE = new ChatStateServer();
    private final Map<String, String> states = new HashMap<>();

    public static ChatStateServer getInstance() {
        return INSTANCE;
    }

    public synchronized void setState(String from, String to, String state) {
        states.put(from + ">" + to, state);
    }

    public synchronized String getState(String from, String to) {
        return states.get(from + ">" + to);
    }
}
