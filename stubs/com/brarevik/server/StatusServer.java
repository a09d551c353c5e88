package com.brarevik.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Stands in for the messaging server's status channel: posted statuses (text or uploaded media), their view receipts, each user's status privacy list and uploaded media. */
public final class StatusServer {
    private static final StatusServer INSTANCE = new StatusServer();
    private final List<Post> posts = new ArrayList<>();
    private final Map<String, Set<String>> viewers = new HashMap<>();
    private final Map<String, Integer> privacyModes = new HashMap<>();
    private final Map<String, List<String>> privacyLists = new HashMap<>();
    private final Map<String, byte[]> media = new HashMap<>();
    private int nextId = 1;

    /** One posted status. */
    public static final class Post {
        public final String id, author, text, mediaUrl;
        public final int color, font;
        public final long timestamp;

        Post(String id, String author, String text, int color, int font, String mediaUrl, long timestamp) {
            this.id = id;
            this.author = author;
            this.text = text;
            this.color = color;
            this.font = font;
            this.mediaUrl = mediaUrl;
            this.timestamp = timestamp;
        }
    }

    public static StatusServer getInstance() {
        return INSTANCE;
    }

    public synchronized Post post(String author, String text, int color, int font, String mediaUrl) {
        if (author == null) {
            throw new IllegalArgumentException("not registered");
        }
        if (mediaUrl != null && !media.containsKey(mediaUrl)) {
            throw new IllegalArgumentException("unknown media " + mediaUrl);
        }
        if (mediaUrl == null && (text == null || text.trim().isEmpty())) {
            throw new IllegalArgumentException("empty status");
        }
        Post p = new Post("s" + nextId++, author, text, color, font, mediaUrl, System.currentTimeMillis());
        posts.add(p);
        return p;
    }

    public synchronized String upload(byte[] bytes) {
        String url = "media/" + nextId++;
        media.put(url, bytes);
        return url;
    }

    public synchronized List<Post> statusesFor(String viewer) {
        List<Post> out = new ArrayList<>();
        for (Post p : posts) {
            if (p.author.equals(viewer) || mayView(p.author, viewer)) {
                out.add(p);
            }
        }
        return out;
    }

    private boolean mayView(String author, String viewer) {
        Integer mode = privacyModes.get(author);
        List<String> list = privacyLists.get(author);
        if (mode == null || mode == 0 || list == null) {
            return true;
        }
        return mode == 1 ? !list.contains(viewer) : list.contains(viewer);
    }

    public synchronized void markViewed(String statusId, String viewer) {
        Set<String> set = viewers.get(statusId);
        if (set == null) {
            set = new LinkedHashSet<>();
            viewers.put(statusId, set);
        }
        set.add(viewer);
    }

    public synchronized int viewCount(String statusId) {
        Set<String> set = viewers.get(statusId);
        return set == null ? 0 : set.size();
    }

    public synchronized String setPrivacy(String user, int mode, List<String> list) {
        if (user == null || mode < 0 || mode > 2) {
            return "error";
        }
        privacyModes.put(user, mode);
        privacyLists.put(user, list == null ? new ArrayList<>() : new ArrayList<>(list));
        return "ok";
    }

    public synchronized Integer getPrivacyMode(String user) {
        return privacyModes.get(user);
    }

    public synchronized boolean delete(String statusId, String author) {
        return posts.removeIf(p -> p.id.equals(statusId) && p.author.equals(author));
    }
}
