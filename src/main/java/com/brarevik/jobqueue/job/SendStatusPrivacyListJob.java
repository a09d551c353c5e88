/*
 * A job that sends the user's status privacy setting to the status server: a mode plus one of two
 * contact lists, chosen by the mode. It logs on success and throws when the server's reply is
 * anything but "ok", so a failure reaches whatever runs the job.
 */
package com.brarevik.jobqueue.job;

import com.brarevik.server.StatusServer;
import com.whatsapp.jid.UserJid;
import com.whatsapp.util.Log;

import java.util.List;

import app.payments.Job;
import app.payments.MeManager;

public class SendStatusPrivacyListJob extends Job {
    public final int mode;
    public final List<String> allowList;
    public final List<String> denyList;

    public SendStatusPrivacyListJob(int mode, List<String> allowList, List<String> denyList) {
        this.mode = mode;
        this.allowList = allowList;
        this.denyList = denyList;
    }

    @Override
    public void run() {
        UserJid me = MeManager.getInstance().meJid;
        // Mode 1 sends denyList, and every other mode sends allowList. A missing own id is passed
        // to the server as null instead of failing here.
        String result = StatusServer.getInstance().setPrivacy(me == null ? null : me.getRawString(), mode,
                mode == 1 ? denyList : allowList);
        // A null reply also counts as failure, since "ok".equals(null) is false.
        if (!"ok".equals(result)) {
            throw new IllegalStateException("status privacy not set: " + result);
        }
        Log.i("statusprivacy/sent mode " + mode);
    }
}
