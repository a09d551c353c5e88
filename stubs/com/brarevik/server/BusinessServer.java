package com.brarevik.server;

import java.util.HashSet;
import java.util.Set;

/** Stands in for the messaging server's business directory: which business accounts are verified. */
public final class BusinessServer {
    private static final BusinessServer INSTANCE = new BusinessServer();
    private final Set<String> verified = new HashSet<>();

    public static BusinessServer getInstance() {
        return INSTANCE;
    }

    public synchronized void setVerified(String jid, boolean isVerified) {
        if (isVerified) {
            verified.add(jid);
        } else {
            verified.remove(jid);
        }
    }

    public synchronized boolean isVerified(String jid) {
        return verified.contains(jid);
    }
}
