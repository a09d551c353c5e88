package com.brarevik.server;

import app.payments.ChatMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/** Stands in for the messaging server's message store: each chat's messages and notices. */
public final class MessagesServer {
    private static final MessagesServer INSTANCE = new MessagesServer();
    private final Map<String, List<ChatMessage>> chats = new HashMap<>();
    public Consumer<ChatMessage> receiver;

    public static MessagesServer getInstance() {
        return INSTANCE;
    }

    public synchronized void post(String chatJid, ChatMessage message) {
        chats.computeIfAbsent(chatJid, k -> new ArrayList<>()).add(message);
    }

    public void deliver(String chatJid, ChatMessage message) {
        post(chatJid, message);
        receiver.accept(message);
    }

    /** A notice to the app, in no chat: 60 new terms, 61 system status, 62 spam warning; text: its message or URL. */
    public void notice(int type, String text) {
        ChatMessage notice = new ChatMessage(new app.payments.MessageKey(null, false, "notice"), type);
        notice.text = text;
        receiver.accept(notice);
    }

    public synchronized List<ChatMessage> getMessages(String chatJid) {
        return new ArrayList<>(chats.getOrDefault(chatJid, new ArrayList<>()));
    }
}
