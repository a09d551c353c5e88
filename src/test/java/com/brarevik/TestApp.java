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
        super.onCreate();
    }
}
