package com.brarevik;

import android.app.Application;

/**
 * The application: sets the app up before any screen starts.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
