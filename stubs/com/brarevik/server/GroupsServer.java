package com.brarevik.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stands in for the messaging server's groups and their invite codes. */
public final class GroupsServer {
    private static final GroupsServer INSTANCE = new GroupsServer();
    private final Map<String, Group> groups = new HashMap<>();
    private final Map<String, Group> codes = new HashMap<>();

    public static final class Group {
        public final String jid;
        public String subject, code;
        public byte[] photo;
        public final List<String> participants = new ArrayList<>();

        Group(String jid) {
            this.jid = jid;
        }
    }

    public static GroupsServer getInstance() {
        return INSTANCE;
    }

    public synchronized Group group(String jid) {
        return groups.computeIfAbsent(jid, Group::new);
    }

    public synchronized String inviteCode(String jid) {
        Group group = groups.get(jid);
        if (group != null && group.code == null) {
            group.code = Long.toString(System.nanoTime(), 36);
            codes.put(group.code, group);
        }
        return group == null ? null : group.code;
    }

    public synchronized int status(String code) {
        return codes.containsKey(code) ? 200 : 404;
    }

    public synchronized Group preview(String code) {
        return codes.get(code);
    }

    public synchronized Group join(String code, String user) {
        Group group = codes.get(code);
        if (group != null && !group.participants.contains(user)) {
            group.participants.add(user);
        }
        return group;
    }
}
