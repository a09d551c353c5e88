/*
 * Starts a call to a contact by passing its jid, cast to UserJid, with the video, origin and
 * source flags to CallManager.
 */
package app.payments;

import android.app.Activity;

import com.whatsapp.jid.UserJid;

public class CallLauncher {
    public final CallManager callManager;

    public CallLauncher(CallManager callManager) {
        this.callManager = callManager;
    }

    public void startCall(ContactInfo contact, Activity activity, int origin, boolean fromContactInfo, boolean video) {
        callManager.startCall((UserJid) contact.jid, video, origin, fromContactInfo);
    }
}
