package com.brarevik.server;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/** Stands in for the registration part of the messaging server: SMS codes, accounts by number, their flags. */
public final class RegistrationServer {
    public static final String OK = "ok";
    public static final String BAD_NUMBER = "bad_number";
    public static final String TOO_MANY = "too_many";
    public static final String UNKNOWN = "unknown";
    public static final int MAX_CODE_REQUESTS = 3;

    private static final RegistrationServer INSTANCE = new RegistrationServer();

    /** An account as the server keeps it. */
    public static final class Account {
        public String jid;
        public boolean securityNotifications;
        public boolean tosAccepted;
    }

    public final Map<String, String> sms = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Integer> requests = new HashMap<>();
    private final Map<String, String> changes = new HashMap<>();
    private final Map<String, Account> accounts = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    public static RegistrationServer getInstance() {
        return INSTANCE;
    }

    public synchronized String requestCode(String phone) {
        if (!phone.matches("[1-9][0-9]{7,14}")) {
            return BAD_NUMBER;
        }
        int count = requests.merge(phone, 1, Integer::sum);
        if (count > MAX_CODE_REQUESTS) {
            return TOO_MANY;
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        sms.put(phone, code);
        return OK;
    }

    public synchronized String verify(String phone, String code) {
        if (code == null || !code.equals(codes.get(phone))) {
            return null;
        }
        codes.remove(phone);
        requests.remove(phone);
        String old = changes.remove(phone);
        Account account = old != null ? accounts.remove(old) : accounts.get(phone);
        if (account == null) {
            account = new Account();
        }
        account.jid = phone + "@s.brarevik.net";
        accounts.put(phone, account);
        return account.jid;
    }

    public synchronized String changeNumber(String oldPhone, String newPhone) {
        if (!accounts.containsKey(oldPhone)) {
            return UNKNOWN;
        }
        String result = requestCode(newPhone);
        if (OK.equals(result)) {
            changes.put(newPhone, oldPhone);
        }
        return result;
    }

    public synchronized Account getAccount(String jid) {
        for (Account account : accounts.values()) {
            if (account.jid.equals(jid)) {
                return account;
            }
        }
        return null;
    }

    public synchronized boolean setSecurityNotifications(String jid, boolean enabled) {
        Account account = getAccount(jid);
        if (account != null) {
            account.securityNotifications = enabled;
        }
        return account != null;
    }

    public synchronized boolean acceptTos(String jid) {
        Account account = getAccount(jid);
        if (account != null) {
            account.tosAccepted = true;
        }
        return account != null;
    }
}
