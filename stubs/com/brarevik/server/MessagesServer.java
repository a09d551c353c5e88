package com.brarevik.server;

import app.payments.ChatMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/** Stands in for the messaging server's message store: each chat's messages and notices, notices to the app, and what waits while the app is offline. */
public final class MessagesServer {
    private static final MessagesServer INSTANCE = new MessagesServer();
    private final Map<String, List<ChatMessage>> chats = new HashMap<>();
    public Consumer<ChatMessage> receiver;
    private final List<ChatMessage> waiting = new ArrayList<>();

    public static MessagesServer getInstance() {
        return INSTANCE;
    }

    public synchronized void post(String chatJid, ChatMessage message) {
        chats.computeIfAbsent(chatJid, k -> new ArrayList<>()).add(message);
    }

    public void deliver(String chatJid, ChatMessage message) {
        post(chatJid, message);
        send(message);
    }

    private void send(ChatMessage message) {
        if (receiver == null) {
            waiting.add(message);
        } else {
            receiver.accept(message);
        }
    }

    /** The app comes online with its receiver (null: offline); what came while it was offline reaches it now. */
    public void connect(Consumer<ChatMessage> app) {
        receiver = app;
        while (app != null && !waiting.isEmpty()) {
            app.accept(waiting.remove(0));
        }
    }

    /** A notice to the app, in no chat: 60 new terms, 61 system status, 62 spam warning; text: its message or URL. */
    public void notice(int type, String text) {
        ChatMessage notice = new ChatMessage(new app.payments.MessageKey(null, false, "notice"), type);
        notice.text = text;
        send(notice);
    }

    public synchronized List<ChatMessage> getMessages(String chatJid) {
        return new ArrayList<>(chats.getOrDefault(chatJid, new ArrayList<>()));
    }
}
