/*
 * Sets up process-wide state when the application starts. It publishes itself in a static field,
 * runs the yo setup with itself, creates the payments manager, connects the message server and
 * starts an address book sync.
 */
package com.brarevik;

import android.app.Application;

import com.brarevik.notification.MessageNotifier;
import com.brarevik.server.MessagesServer;
import com.brarevik.yo.yo;

import app.payments.ContactSyncManager;
import app.payments.PaymentsManager;

public class App extends Application {

    public static App instance;

    public PaymentsManager paymentsManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any other setup, so the static instance is already set while the later
        // calls run.
        instance = this;
        yo.yo(this);
        paymentsManager = new PaymentsManager(this);
        // When yo.getAirplaneMode() is true, connect gets a null listener instead of one that
        // forwards each message to MessageNotifier.
        MessagesServer.getInstance().connect(yo.getAirplaneMode() ? null : m -> MessageNotifier.onMessage(this, m));
        new ContactSyncManager().syncAddressBook(this);
    }
}
