/*
 * Shared in-memory PIN and email table; checkPin and getEmail find nothing before enable stores
 * that account.
 */
package com.brarevik.server;

import java.util.HashMap;
import java.util.Map;

/** Stands in for two-step verification: each account's PIN and recovery email. */
public final class TwoFactorServer {
    private static final TwoFactorServer INSTANCE = new TwoFactorServer();
    private final Map<String, String[]> accounts = new HashMap<>();

    public static TwoFactorServer getInstance() {
        return INSTANCE;
    }

    public synchronized void enable(String jid, String pin, String email) {
        if (pin == null || !pin.matches("\\d{6}")) {
            throw new IllegalArgumentException("bad pin");
        }
        accounts.put(jid, new String[] {pin, email});
    }

    public synchronized boolean checkPin(String jid, String pin) {
        String[] account = accounts.get(jid);
        return account != null && account[0].equals(pin);
    }

    public synchronized String getEmail(String jid) {
        String[] account = accounts.get(jid);
        return account == null ? null : account[1];
    }
}
