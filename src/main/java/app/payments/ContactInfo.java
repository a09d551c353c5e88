package app.payments;

import com.whatsapp.jid.Jid;

/**
 * A contact: its jid, number, name and whether it uses the app.
 */
public class ContactInfo {

    public final Jid jid;
    public String number;
    public String displayName;
    /** True when the number has an account on the server. */
    public boolean registered;
    /** The profile details (about text) the server gave for this contact, null while unknown. */
    public String contactDetails;
    /** Row id of the contact in the device's address book, null when it is not there. */
    public Long systemContact;

    public ContactInfo(Jid jid) {
        this.jid = jid;
    }

    public Jid getJid() {
        return jid;
    }

    /** The jid when it is of the given type, else null. */
    public <T> T getJid(Class<T> type) {
        return type.isInstance(jid) ? type.cast(jid) : null;
    }

    public boolean business;

    public boolean isGroup() {
        return JidUtils.isGroup(jid);
    }

    public boolean isBusiness() {
        return business;
    }

    /** True while no name is saved for it. */
    public boolean isNameUnknown() {
        return android.text.TextUtils.isEmpty(displayName);
    }
}
