/*
 * A mutable per-contact summary that StatusesHelper.getInfos fills: counts, newest timestamp and
 * thumbnail protocol.
 */
package app.payments;

import com.whatsapp.jid.UserJid;

public class StatusInfo {
    public UserJid jid;
    public int viewCount;
    public long timestamp;
    public int index;
    public int count;
    public Protocol thumbProtocol;
}
