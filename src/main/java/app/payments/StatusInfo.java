package app.payments;

import com.whatsapp.jid.UserJid;

/** One contact's statuses in the list: how many, how many are viewed and the newest time. */
public class StatusInfo {
    public UserJid jid;
    public int viewCount;
    public long timestamp;
    public int index;
    public int count;
    public Protocol thumbProtocol;
}
