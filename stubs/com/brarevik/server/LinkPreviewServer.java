package com.brarevik.server;

import java.util.HashMap;
import java.util.Map;

/** Stands in for the link-preview service: title and description of the pages it holds. */
public final class LinkPreviewServer {
    private static final LinkPreviewServer INSTANCE = new LinkPreviewServer();
    private final Map<String, String[]> pages = new HashMap<>();
    private final Map<String, Integer> requests = new HashMap<>();

    public static LinkPreviewServer getInstance() {
        return INSTANCE;
    }

    public synchronized void putPage(String url, String title, String description) {
        pages.put(url, new String[] {title, description});
    }

    public synchronized String[] fetch(String url) {
        requests.merge(url, 1, Integer::sum);
        return pages.get(url);
    }

    public synchronized int getRequestCount(String url) {
        return requests.getOrDefault(url, 0);
    }
}
