package app.payments;

/** A chat's media visibility: 0 default, 1 hidden from the gallery, 2 shown. */
public class MediaVisibilitySetting {
    public final String jid;
    public int mediaVisibility;

    public MediaVisibilitySetting(String jid, int mediaVisibility) {
        this.jid = jid;
        this.mediaVisibility = mediaVisibility;
    }
}
