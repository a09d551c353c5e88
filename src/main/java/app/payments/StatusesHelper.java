/*
 * Keeps the in-memory set of status posts and the user's seen and muted state, backed by a status
 * server. refresh pulls posts for the current user, wraps each new one as a text or file protocol
 * and drops those older than a day. addOwn, send and delete change the same maps, which index each
 * status both by message id and, in the time index, by timestamp. getInfos and statusesOf build
 * per-contact views from that map, markSeen reports views once per id, and mute changes can notify
 * listeners.
 */
package app.payments;

import com.brarevik.server.StatusServer;
import com.whatsapp.jid.UserJid;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StatusesHelper {
    /**
     * 24 hours in milliseconds: 24 * 60 * 60 * 1000 = 86,400,000.
     */
    public static final long LIFETIME = 24 * 60 * 60 * 1000L;
    private static StatusesHelper instance;
    public final Messages messages = new Messages();
    private final Map<String, Protocol> byId = new LinkedHashMap<>();
    private final Set<String> seenIds = new HashSet<>();
    private final Set<UserJid> muted = new HashSet<>();
    public final List<Runnable> listeners = new ArrayList<>();
    /**
     * Counter for addOwn's local ids; incremented before use, so the first id is local1.
     */
    private int localId;

    public static synchronized StatusesHelper getInstance() {
        if (instance == null) {
            instance = new StatusesHelper();
        }
        return instance;
    }

    /** The status messages by time, for the rows that show a contact's newest status. */
    public static class Messages {
        public final ProtocolIndex protocolIndex = new ProtocolIndex();
    }

    public static class ProtocolIndex {
        /**
         * Keyed by timestamp alone, so two statuses with the same timestamp share one slot and the
         * later add replaces the earlier here.
         */
        final Map<Long, Protocol> byTime = new HashMap<>();

        public synchronized Protocol getProtocol(long timestamp) {
            return byTime.get(timestamp);
        }
    }

    private static String me() {
        UserJid me = MeManager.getInstance().meJid;
        // Returns null when no own jid is known; callers then skip server calls.
        return me == null ? null : me.getRawString();
    }

    public synchronized void refresh() {
        String me = me();
        if (me != null) {
            for (StatusServer.Post post : StatusServer.getInstance().statusesFor(me)) {
                // Posts already known by id are skipped, so a repeated refresh keeps existing
                // objects and their state.
                if (!byId.containsKey(post.id)) {
                    Protocol p;
                    // A post with no media url becomes a text status with its color and font; one
                    // with a media url becomes a file status of type 1, with a null file, already
                    // marked sent.
                    if (post.mediaUrl == null) {
                        p = new TextStatusProtocol(post.text, post.color, post.font);
                    } else {
                        p = new FileProtocol(null, new FileData(null));
                        p.type = 1;
                        p.text = post.text;
                        ((FileProtocol) p).fileData.sent = true;
                    }
                    // fromMe comes from comparing the author with the user's raw jid; statusCode 4
                    // is the level delete checks before asking the server.
                    p.messageKey = new MessageKey(UserJid.get(post.author), post.author.equals(me), post.id);
                    p.statusCode = 4;
                    p.timestamp = post.timestamp;
                    add(p);
                }
            }
        }
        long now = System.currentTimeMillis();
        // Entries with timestamp 0 are kept; others go once their age reaches LIFETIME, so a post
        // exactly 86,400,000 ms old is removed while one 86,399,999 ms old stays.
        byId.values().removeIf(p -> p.timestamp > 0 && now - p.timestamp >= LIFETIME);
    }

    /**
     * Indexes p under its id and its timestamp, so both must be set before this call.
     */
    private void add(Protocol p) {
        byId.put(p.messageKey.id, p);
        messages.protocolIndex.byTime.put(p.timestamp, p);
    }

    public synchronized Protocol addOwn(Protocol p) {
        // Gives the status a local id and the current time; statusCode is left as it was.
        p.messageKey = new MessageKey(MeManager.getInstance().meJid, true, "local" + ++localId);
        p.timestamp = System.currentTimeMillis();
        add(p);
        return p;
    }

    private synchronized void remove(Protocol p) {
        // Looks up entries by the current id and timestamp, so it must run before either changes.
        byId.remove(p.messageKey.id);
        messages.protocolIndex.byTime.remove(p.timestamp);
    }

    public synchronized void delete(Protocol p) {
        remove(p);
        // Only statuses at code 4 or above with a known user are deleted on the server; others are
        // removed locally only.
        if (p.statusCode >= 4 && me() != null) {
            StatusServer.getInstance().delete(p.messageKey.id, me());
        }
    }

    public synchronized List<Protocol> statusesOf(UserJid jid) {
        List<Protocol> out = new ArrayList<>();
        for (Protocol p : byId.values()) {
            // A null jid matches nothing, giving an empty list.
            if (jid != null && jid.equals(p.messageKey.friendlyJid)) {
                out.add(p);
            }
        }
        out.sort((a, b) -> Long.compare(a.timestamp, b.timestamp));
        return out;
    }

    /**
     * Builds one summary per contact, the user's own first even with no statuses. Each status
     * raises count; index counts own and seen ones, viewCount the rest, so three statuses from a
     * contact with one seen give count 3, index 1, viewCount 2.
     */
    public synchronized List<StatusInfo> getInfos() {
        Map<UserJid, StatusInfo> infos = new LinkedHashMap<>();
        UserJid me = MeManager.getInstance().meJid;
        if (me != null) {
            StatusInfo own = new StatusInfo();
            own.jid = me;
            infos.put(me, own);
        }
        for (Protocol p : byId.values()) {
            UserJid jid = (UserJid) p.messageKey.friendlyJid;
            StatusInfo info = infos.get(jid);
            if (info == null) {
                info = new StatusInfo();
                info.jid = jid;
                infos.put(jid, info);
            }
            info.count++;
            if (p.messageKey.fromMe || seenIds.contains(p.messageKey.id)) {
                info.index++;
            } else {
                info.viewCount++;
            }
            if (p.timestamp > info.timestamp) {
                info.timestamp = p.timestamp;
                // thumbProtocol is reset whenever a newer status is found, so it ends as null
                // here.
                info.thumbProtocol = null;
            }
        }
        return new ArrayList<>(infos.values());
    }

    public synchronized void markSeen(Protocol p) {
        // seenIds.add runs first and returns false for a known id, so the server hears of each id
        // at most once; an id added while the later checks fail is not reported afterwards.
        if (seenIds.add(p.messageKey.id) && !p.messageKey.fromMe && me() != null && com.brarevik.yo.yo.yoHideStatusView(p)
                && !com.brarevik.yo.yo.getAirplaneMode()) {
            StatusServer.getInstance().markViewed(p.messageKey.id, me());
        }
    }

    public boolean send(Protocol p) {
        // Upload and post run outside the lock, which is held only for the key swap, so network
        // work does not block other synchronized calls.
        FileData fd = p instanceof FileProtocol ? ((FileProtocol) p).fileData : null;
        try {
            String url = null;
            if (fd != null) {
                // The media file is read fully into memory and uploaded first; its returned url
                // goes with the post.
                url = StatusServer.getInstance().upload(Files.readAllBytes(fd.file.toPath()));
            }
            // Color is 0 for non-text statuses, and font is 0 unless a styled status has text
            // data.
            int color = p instanceof TextStatusProtocol ? ((TextStatusProtocol) p).backgroundColor : 0;
            int font = p instanceof StyledProtocol && ((StyledProtocol) p).textData != null ? ((StyledProtocol) p).textData.font : 0;
            StatusServer.Post post = StatusServer.getInstance().post(me(), p.getText(), color, font, url);
            synchronized (this) {
                // The old local id and timestamp are dropped from both indexes before the server's
                // id and time replace them.
                remove(p);
                p.messageKey = new MessageKey(p.messageKey.friendlyJid, true, post.id);
                p.timestamp = post.timestamp;
                p.statusCode = 4;
                if (fd != null) {
                    fd.sent = true;
                }
                add(p);
            }
            return true;
        } catch (IOException | RuntimeException e) {
            com.whatsapp.util.Log.w("statuses/send failed " + e);
            return false;
        } finally {
            // Runs on success and failure alike, so a file status is not left marked in progress.
            if (fd != null) {
                fd.inProgress = false;
            }
        }
    }

    public synchronized boolean isMuted(UserJid jid) {
        return muted.contains(jid);
    }

    /**
     * Only the set change holds the lock; listeners run after it is released, and only when notify
     * is true.
     */
    public void mute(UserJid jid, boolean notify) {
        synchronized (this) {
            muted.add(jid);
        }
        if (notify) {
            notifyChanged();
        }
    }

    public void unmute(UserJid jid, boolean notify) {
        synchronized (this) {
            muted.remove(jid);
        }
        if (notify) {
            notifyChanged();
        }
    }

    public void notifyChanged() {
        // Iterates a copy so a listener may add or remove listeners while running without a
        // ConcurrentModificationException.
        for (Runnable r : new ArrayList<>(listeners)) {
            r.run();
        }
    }
}
