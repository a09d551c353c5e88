package com.brarevik.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stands in for the messaging server's receipts channel: keeps the receipts ("read", "delivery", "played", "status_view") that reached it, per chat, as "type:messageId". */
public final class ReceiptServer {
    private static final ReceiptServer INSTANCE = new ReceiptServer();
    private final Map<String, List<String>> receipts = new HashMap<>();

    public static ReceiptServer getInstance() {
        return INSTANCE;
    }

    public synchronized void receive(String type, String chat, String[] messageIds) {
        List<String> list = receipts.computeIfAbsent(chat, k -> new ArrayList<>());
        for (String id : messageIds) {
            list.add(type + ":" + id);
        }
    }

    public synchronized List<String> getReceipts(String chat) {
        return new ArrayList<>(receipts.getOrDefault(chat, new ArrayList<>()));
    }
}
