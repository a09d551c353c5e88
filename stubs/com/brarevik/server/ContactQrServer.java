package com.brarevik.server;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/** Stands in for the messaging server's contact QR codes: each user gets a random code that resolves to (type, jid, payload); an unknown code resolves to type -1. */
public final class ContactQrServer {
    public static final int TYPE_CONTACT = 0;
    private static final ContactQrServer INSTANCE = new ContactQrServer();
    private final Map<String, String[]> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    public static ContactQrServer getInstance() {
        return INSTANCE;
    }

    public synchronized String getCode(String jid, String payload) {
        for (Map.Entry<String, String[]> e : codes.entrySet()) {
            if (e.getValue()[0].equals(jid)) {
                return e.getKey();
            }
        }
        String code = Long.toString(random.nextLong() & Long.MAX_VALUE, 36).toUpperCase();
        codes.put(code, new String[] {jid, payload});
        return code;
    }

    public synchronized String[] resolve(String code) {
        String[] entry = codes.get(code);
        if (entry == null) {
            return new String[] {"-1", null, null};
        }
        return new String[] {Integer.toString(TYPE_CONTACT), entry[0], entry[1]};
    }
}
