package com.brarevik.server;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Stand-in for the messaging server's spam reports and block list: keeps the reports and the blocked addresses; a report about something that is not a user's address is refused. */
public final class SpamServer {
    private static final SpamServer INSTANCE = new SpamServer();
    private final Set<String> blocked = new LinkedHashSet<>();
    private final List<String> reports = new ArrayList<>();

    public static SpamServer getInstance() {
        return INSTANCE;
    }

    public synchronized boolean reportSpam(String jid, String callId, boolean spam) {
        if (jid == null || !jid.matches("[0-9]+@s\\.brarevik\\.net")) {
            return false;
        }
        if (spam) {
            reports.add(jid + "/" + callId);
        }
        blocked.add(jid);
        return true;
    }

    public synchronized boolean isBlocked(String jid) {
        return blocked.contains(jid);
    }

    public synchronized List<String> getReports() {
        return new ArrayList<>(reports);
    }
}
