package com.brarevik;

import com.brarevik.yo.shp;

/**
 * Robolectric starts every test from an empty data dir, like a fresh install. A real install starts once,
 * sets its installation flag in the private prefs file and restarts itself (yo.rebootYo ends the process);
 * the app the user then sees starts from that state. Robolectric uses this Test-prefixed application in
 * place of App: it lays down what that first start leaves behind, then starts the app.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        getSharedPreferences(shp.PRIV, MODE_PRIVATE).edit().putBoolean("installation_v796", true).commit();
        // a new process: none of the last run's cached views, services or values
        for (String name : new String[]{"Homeac", "homeActionbarTitle", "vibrator", "ringtone", "stringResolver", "currentActivity", "mIGStatusesFragment"}) {
            set(name, null);
        }
        set("cachedTextSize", -1);
        set("titleAnimated", false);
        app.payments.Settings.instance = null;
        app.payments.DatabasePool.instance = null;
        app.payments.ChatStore.instance = null;
        app.payments.ContactManager.instance = null;
        app.payments.MessageQueries.instance = null;
        app.payments.CallsMessageStore.instance = null;
        app.payments.MediaRefStore.instance = null;
        app.payments.StarredManager.instance = null;
        app.payments.EphemeralMessageUpdater.instance = null;
        app.payments.CallManager.instance = null;
        app.payments.MediaVisibilityStore.instance = null;
        app.payments.ChatMessageCounts.instance = null;
        app.payments.FileTransferManager.instance = null;
        app.payments.BaseActivity.started = 0;
        super.onCreate();
    }

    private static void set(String field, Object value) {
        try {
            java.lang.reflect.Field f = com.brarevik.yo.yo.class.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
