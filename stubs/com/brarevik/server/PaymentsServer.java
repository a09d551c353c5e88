package com.brarevik.server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/** Stands in for the payments part of the messaging server and the UPI banks behind it: the user's payment methods with their UPI PINs and UPI id (VPA), terms-of-service acceptance, device credentials, payments and money requests, the VPA directory used for counterparty lookups, and the payment messages sent through it. It keeps its state in memory and answers from it; unknown ids are refused with {@link #ERROR_NOT_FOUND}. */
public final class PaymentsServer {
    public static final int ERROR_NOT_FOUND = 404;
    public static final int ERROR_NOT_ALLOWED = 405;
    public static final int ERROR_BAD_CREDENTIAL = 401;
    public static final int ERROR_INVALID_PAYEE = 1420;
    public static final int ERROR_OVER_LIMIT = 1446;
    public static final int ERROR_BANK_UNAVAILABLE = 1500;
    public static final int ERROR_WRONG_PIN = 1440;
    public static final int ERROR_PIN_LOCKED = 1441;
    public static final int ERROR_INVALID_PIN = 1442;
    public static final int PIN_TRIES = 3;
    public static final long PIN_LOCK_SECONDS = 24 * 60 * 60;
    public static final BigDecimal PAYMENT_LIMIT = new BigDecimal(100000);


    /** A refusal from the server, with its error code. */
    public static final class Error extends Exception {
        public final int code;

        public Error(int code) {
            super("payments server error " + code);
            this.code = code;
        }

        public int remainingRetries;
        public long nextAttemptTs;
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
        public String vpa;
        public String bank;
        public String pin;
        public int failedPinTries;
        public long lockedUntilSeconds;
        public int pinMode;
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
        public String referenceId;
        public String payerVpa;
        public String payeeVpa;
    }

    /** An entry of the VPA directory. */
    public static final class Party {
        public String vpa;
        public String name;
        public String jid;
        public boolean verified;
    }

    /** Hears when someone outside the app pays or lets expire a request made to them. */
    public interface RequestStatusListener {
        void onRequestStatus(String referenceId, boolean paid);
    }

    private static PaymentsServer instance;

    private final Map<String, Method> methods = new LinkedHashMap<>();
    private final Map<String, Transaction> transactions = new LinkedHashMap<>();
    private final Map<String, Party> directory = new LinkedHashMap<>();
    private final Set<String> blockedJids = new HashSet<>();
    private final List<byte[]> messages = new ArrayList<>();
    private String vpa;
    private boolean tosAccepted;
    private final Set<String> credentials = new HashSet<>();
    private final Set<String> unavailableBanks = new HashSet<>();
    private RequestStatusListener requestStatusListener;

    public static synchronized PaymentsServer getInstance() {
        if (instance == null) {
            instance = new PaymentsServer();
        }
        return instance;
    }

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

    public synchronized void acceptTos() throws Error {
        if (vpa == null) {
            throw new Error(ERROR_NOT_ALLOWED);
        }
        tosAccepted = true;
    }

    public synchronized boolean isTosAccepted() {
        return tosAccepted;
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

    public synchronized void send(String tag, byte[] payload) throws Error {
        if (!"message".equals(tag) || payload == null) {
            throw new Error(ERROR_NOT_ALLOWED);
        }
        messages.add(payload);
    }

    public synchronized List<byte[]> getMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized String getVpaOfJid(String jid) {
        for (Party party : directory.values()) {
            if (jid.equals(party.jid)) {
                return party.vpa;
            }
        }
        return null;
    }

    public synchronized String issueCredential(String deviceId) throws Error {
        if (unavailableBanks.contains(defaultMethod().bank)) {
            throw new Error(ERROR_BANK_UNAVAILABLE);
        }
        String credential = deviceId + ":" + UUID.randomUUID();
        credentials.add(credential);
        return credential;
    }

    public synchronized void setBankAvailable(String bank, boolean available) {
        if (available) {
            unavailableBanks.remove(bank);
        } else {
            unavailableBanks.add(bank);
        }
    }

    public synchronized Transaction pay(String credential, String credentialId, String pin, String senderJid, String payeeVpa, BigDecimal amount, String note, String referenceId) throws Error {
        Method method = checkCredential(credential, credentialId);
        if (payeeVpa == null || payeeVpa.indexOf('@') <= 0) {
            throw new Error(ERROR_INVALID_PAYEE);
        }
        checkPin(method, pin);
        if (amount.compareTo(PAYMENT_LIMIT) > 0) {
            throw new Error(ERROR_OVER_LIMIT);
        }
        Party payee = directory.get(payeeVpa);
        Transaction transaction = newTransaction(1, 405, amount, note, referenceId, method.vpa, payeeVpa);
        transaction.senderJid = senderJid;
        transaction.receiverJid = payee == null ? null : payee.jid;
        transaction.isFinal = true;
        return transaction;
    }

    public synchronized Transaction request(String credential, String credentialId, String pin, String payerJid, String payerVpa, BigDecimal amount, String note, String referenceId) throws Error {
        Method method = checkCredential(credential, credentialId);
        if (payerVpa == null && payerJid != null) {
            payerVpa = getVpaOfJid(payerJid);
        }
        if (payerVpa == null || payerVpa.indexOf('@') <= 0) {
            throw new Error(ERROR_INVALID_PAYEE);
        }
        checkPin(method, pin);
        Transaction transaction = newTransaction(10, 11, amount, note, referenceId, payerVpa, method.vpa);
        Party payer = directory.get(payerVpa);
        transaction.senderJid = payer == null ? null : payer.jid;
        return transaction;
    }

    public synchronized void setRequestStatusListener(RequestStatusListener listener) {
        requestStatusListener = listener;
    }

    public void answerRequest(String transactionId, boolean paid) throws Error {
        RequestStatusListener listener;
        Transaction transaction;
        synchronized (this) {
            transaction = getTransaction(transactionId);
            transaction.status = paid ? 17 : 16;
            transaction.isFinal = true;
            listener = requestStatusListener;
        }
        if (listener != null) {
            listener.onRequestStatus(transaction.referenceId, paid);
        }
    }

    public synchronized String getPinKey(String credential, String keyType) throws Error {
        Method method = checkCredential(credential, defaultMethod().credentialId);
        if (method.pin == null) {
            throw new Error(ERROR_NOT_FOUND);
        }
        return keyType + ":" + method.credentialId;
    }

    public synchronized void setFingerprint(String credential, String pin, boolean enabled) throws Error {
        Method method = checkCredential(credential, defaultMethod().credentialId);
        checkPin(method, pin);
        method.pinMode = enabled ? 1 : 0;
    }

    public synchronized void resetPin(String credentialId, String newPin) throws Error {
        Method method = getMethod(credentialId);
        if (newPin == null || !newPin.matches("[0-9]{4}")) {
            throw new Error(ERROR_INVALID_PIN);
        }
        method.pin = newPin;
        method.failedPinTries = 0;
        method.lockedUntilSeconds = 0;
    }

    public synchronized Method defaultMethod() throws Error {
        for (Method method : methods.values()) {
            if (method.isDefault) {
                return method;
            }
        }
        throw new Error(ERROR_NOT_FOUND);
    }

    private Method checkCredential(String credential, String credentialId) throws Error {
        if (!credentials.contains(credential)) {
            throw new Error(ERROR_BAD_CREDENTIAL);
        }
        Method method = getMethod(credentialId);
        if (unavailableBanks.contains(method.bank)) {
            throw new Error(ERROR_BANK_UNAVAILABLE);
        }
        return method;
    }

    private void checkPin(Method method, String pin) throws Error {
        long now = System.currentTimeMillis() / 1000;
        if (method.lockedUntilSeconds > now) {
            Error error = new Error(ERROR_PIN_LOCKED);
            error.nextAttemptTs = method.lockedUntilSeconds;
            throw error;
        }
        if (method.pin != null && method.pin.equals(pin)) {
            method.failedPinTries = 0;
            return;
        }
        method.failedPinTries++;
        if (method.failedPinTries >= PIN_TRIES) {
            method.failedPinTries = 0;
            method.lockedUntilSeconds = now + PIN_LOCK_SECONDS;
            Error error = new Error(ERROR_PIN_LOCKED);
            error.nextAttemptTs = method.lockedUntilSeconds;
            throw error;
        }
        Error error = new Error(ERROR_WRONG_PIN);
        error.remainingRetries = PIN_TRIES - method.failedPinTries;
        throw error;
    }

    private Transaction newTransaction(int type, int status, BigDecimal amount, String note, String referenceId, String payerVpa, String payeeVpa) {
        Transaction transaction = new Transaction();
        transaction.id = UUID.randomUUID().toString();
        transaction.type = type;
        transaction.status = status;
        transaction.timestamp = System.currentTimeMillis();
        transaction.amount = amount.toPlainString();
        transaction.note = note;
        transaction.referenceId = referenceId;
        transaction.payerVpa = payerVpa;
        transaction.payeeVpa = payeeVpa;
        transactions.put(transaction.id, transaction);
        return transaction;
    }
}
