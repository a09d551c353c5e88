package com.whatsapp.voipcalling;

/** Stand-in for the native calling engine: it keeps the call and the settings it is given. */
public final class Voip {
    public static volatile String currentCallId;
    public static volatile String currentPeer;
    public static volatile boolean currentVideo;
    public static volatile int networkRestrictions;

    private Voip() {
    }

    public static void startCall(String callId, String peer, boolean video) {
        currentCallId = callId;
        currentPeer = peer;
        currentVideo = video;
    }

    public static void updateNetworkRestrictions(int restrictions) {
        networkRestrictions = restrictions;
    }
}
