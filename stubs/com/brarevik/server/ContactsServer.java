package com.brarevik.server;

import java.util.HashMap;
import java.util.Map;

/** Stands in for the messaging server's accounts: which numbers have an account and their profile (name, about). */
public final class ContactsServer {
    private static final ContactsServer INSTANCE = new ContactsServer();
    private final Map<String, String[]> profiles = new HashMap<>();

    public static ContactsServer getInstance() {
        return INSTANCE;
    }

    public synchronized void putAccount(String jid, String pushName, String about) {
        profiles.put(jid, new String[] {pushName, about});
    }

    public synchronized String[] getProfile(String jid) {
        String[] profile = profiles.get(jid);
        return profile == null ? null : profile.clone();
    }
}
