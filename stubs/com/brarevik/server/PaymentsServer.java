package com.brarevik.server;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stands in for the payments part of the messaging server: the user's payment methods and UPI id
 * (VPA), terms-of-service acceptance, transactions, the VPA directory used for counterparty
 * lookups, and the payment messages sent through it. It keeps its state in memory and answers
 * from it; unknown ids are refused with {@link #ERROR_NOT_FOUND}.
 */
public final class PaymentsServer {
    public static final int ERROR_NOT_FOUND = 404;
    public static final int ERROR_NOT_ALLOWED = 405;

    /** A refusal from the server, with its error code. */
    public static final class Error extends Exception {
        public final int code;

        public Error(int code) {
            super("payments server error " + code);
            this.code = code;
        }
    }

    /** A payment method (bank account or card) linked to the user's account. */
    public static final class Method {
        public String credentialId;
        public int type;
        public String accountName;
        public String lastFour;
        public boolean isDefault;
        public boolean verified;
        public String verifyUrl;
    }

    /** A transaction as the server keeps it; amounts are decimal strings. */
    public static final class Transaction {
        public String id;
        public String requestId;
        public int type;
        public int status;
        public boolean isFinal;
        public long timestamp;
        public String amount;
        public String note;
        public String senderJid;
        public String receiverJid;
    }

    /** An entry of the VPA directory. */
    public static final class Party {
        public String vpa;
        public String name;
        public String jid;
        public boolean verified;
    }

    private static PaymentsServer instance;

    private final Map<String, Method> methods = new LinkedHashMap<>();
    private final Map<String, Transaction> transactions = new LinkedHashMap<>();
    private final Map<String, Party> directory = new LinkedHashMap<>();
    private final Set<String> blockedJids = new HashSet<>();
    private final List<byte[]> messages = new ArrayList<>();
    private String vpa;
    private boolean tosAccepted;

    public static synchronized PaymentsServer getInstance() {
        if (instance == null) {
            instance = new PaymentsServer();
        }
        return instance;
    }

    /** Forgets every account, as a fresh server would. */
    public static synchronized void reset() {
        instance = new PaymentsServer();
    }

    public synchronized void addMethod(Method method) {
        if (methods.isEmpty()) {
            method.isDefault = true;
        }
        methods.put(method.credentialId, method);
    }

    public synchronized List<Method> getMethods() {
        return new ArrayList<>(methods.values());
    }

    public synchronized Method getMethod(String credentialId) throws Error {
        Method method = methods.get(credentialId);
        if (method == null) {
            throw new Error(ERROR_NOT_FOUND);
        }
        return method;
    }

    public synchronized void setDefaultMethod(String credentialId) throws Error {
        Method chosen = getMethod(credentialId);
        for (Method method : methods.values()) {
            method.isDefault = method == chosen;
        }
    }

    /** The default method can go only when it is the last one. */
    public synchronized void removeMethod(String credentialId) throws Error {
        Method method = getMethod(credentialId);
        if (method.isDefault && methods.size() > 1) {
            throw new Error(ERROR_NOT_ALLOWED);
        }
        methods.remove(credentialId);
    }

    public synchronized void setVpa(String vpa) {
        this.vpa = vpa;
    }

    public synchronized String getVpa() throws Error {
        if (vpa == null) {
            throw new Error(ERROR_NOT_FOUND);
        }
        return vpa;
    }

    public synchronized void acceptTos() {
        tosAccepted = true;
    }

    public synchronized boolean isTosAccepted() {
        return tosAccepted;
    }

    public synchronized void addTransaction(Transaction transaction) {
        transactions.put(transaction.id, transaction);
    }

    public synchronized List<Transaction> getTransactions() {
        return new ArrayList<>(transactions.values());
    }

    public synchronized Transaction getTransaction(String id) throws Error {
        Transaction transaction = transactions.get(id);
        if (transaction == null) {
            throw new Error(ERROR_NOT_FOUND);
        }
        return transaction;
    }

    public synchronized void registerVpa(Party party) {
        directory.put(party.vpa, party);
    }

    public synchronized Party lookupVpa(String vpa) throws Error {
        Party party = directory.get(vpa);
        if (party == null) {
            throw new Error(ERROR_NOT_FOUND);
        }
        return party;
    }

    public synchronized void setBlocked(String jid, boolean blocked) {
        if (blocked) {
            blockedJids.add(jid);
        } else {
            blockedJids.remove(jid);
        }
    }

    public synchronized boolean isBlocked(String jid) {
        return blockedJids.contains(jid);
    }

    /** Takes a message node; only "message" nodes are accepted. */
    public synchronized void send(String tag, byte[] payload) throws Error {
        if (!"message".equals(tag) || payload == null) {
            throw new Error(ERROR_NOT_ALLOWED);
        }
        messages.add(payload);
    }

    public synchronized List<byte[]> getMessages() {
        return new ArrayList<>(messages);
    }
}
