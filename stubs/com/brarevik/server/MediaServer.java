package com.brarevik.server;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the messaging server's media store: keeps uploads up to 16 MB and answers with an HTTP status; while down for maintenance it answers 503. */
public final class MediaServer {
    public static final int MAX_SIZE = 16 * 1024 * 1024;
    private static final MediaServer INSTANCE = new MediaServer();
    private final List<byte[]> uploads = new ArrayList<>();
    private boolean available = true;

    public static MediaServer getInstance() {
        return INSTANCE;
    }

    public synchronized void setAvailable(boolean available) {
        this.available = available;
    }

    public synchronized int upload(byte[] data) {
        if (!available) {
            return 503;
        }
        if (data.length == 0) {
            return 400;
        }
        if (data.length > MAX_SIZE) {
            return 413;
        }
        uploads.add(data);
        return 200;
    }
}
