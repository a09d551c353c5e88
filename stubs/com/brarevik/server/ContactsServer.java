package com.brarevik.server;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stands in for the messaging server's accounts and block lists: which numbers have an account,
 * their profile (name, about), and the jids each user blocked.
 */
public final class ContactsServer {
    private static final ContactsServer INSTANCE = new ContactsServer();
    private final Map<String, String[]> profiles = new HashMap<>();
    private final Map<String, Set<String>> blockLists = new HashMap<>();

    public static ContactsServer getInstance() {
        return INSTANCE;
    }

    /** Creates or updates the account of a jid with its push name and about text. */
    public synchronized void putAccount(String jid, String pushName, String about) {
        profiles.put(jid, new String[] {pushName, about});
    }

    /** {push name, about} of a registered jid, or null when the jid has no account. */
    public synchronized String[] getProfile(String jid) {
        String[] profile = profiles.get(jid);
        return profile == null ? null : profile.clone();
    }

    public synchronized void setBlocked(String owner, String jid, boolean blocked) {
        Set<String> list = blockLists.computeIfAbsent(owner, k -> new HashSet<>());
        if (blocked) {
            list.add(jid);
        } else {
            list.remove(jid);
        }
    }

    public synchronized boolean isBlocked(String owner, String jid) {
        Set<String> list = blockLists.get(owner);
        return list != null && list.contains(jid);
    }
}
