package com.brarevik;

import android.app.Application;

/**
 * The application: sets the app up before any screen starts.
 */
public class App extends Application {

    /** The running application, for app-wide helpers that need a Context. */
    public static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
