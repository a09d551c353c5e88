package com.brarevik;

import android.app.Application;

import com.brarevik.notification.MessageNotifier;
import com.brarevik.server.MessagesServer;
import com.brarevik.yo.yo;

import app.payments.PaymentsManager;

/**
 * The application: sets the app up before any screen starts.
 */
public class App extends Application {

    /** The running application, for app-wide helpers that need a Context. */
    public static App instance;

    /** The payments database and its listeners. */
    public PaymentsManager paymentsManager;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        yo.yo(this);
        paymentsManager = new PaymentsManager(this);
        MessagesServer.getInstance().receiver = m -> MessageNotifier.onMessage(this, m);
    }
}
