/*
 * A job that, when run, reports the given message ids of a chat as read to the receipt server. It
 * does nothing if airplane mode is on or yo.BlueTi returns true for this job.
 */
package com.brarevik.jobqueue.job;

import com.brarevik.server.ReceiptServer;
import com.brarevik.yo.yo;

public class SendReadReceiptJob implements Runnable {
    public final String jid;
    public final String participant;
    public final String[] messageIds;

    public SendReadReceiptJob(String jid, String participant, String[] messageIds) {
        this.jid = jid;
        this.participant = participant;
        this.messageIds = messageIds;
    }

    @Override
    public void run() {
        // Either check stops the job before any receipt is sent, and run still returns normally.
        if (yo.getAirplaneMode() || yo.BlueTi(this)) {
            return;
        }
        ReceiptServer.getInstance().receive("read", jid, messageIds);
    }
}
