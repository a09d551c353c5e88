/*
 * Pairs a raw JID string with its media visibility int. The JID is fixed and the value can be
 * changed.
 */
package app.payments;

public class MediaVisibilitySetting {
    public final String jid;
    public int mediaVisibility;

    public MediaVisibilitySetting(String jid, int mediaVisibility) {
        this.jid = jid;
        this.mediaVisibility = mediaVisibility;
    }
}
