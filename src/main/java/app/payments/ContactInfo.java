/*
 * Mutable record of a contact keyed by a fixed jid, with name, number, registration state, details
 * and an optional system contact id.
 */
package app.payments;

import android.text.TextUtils;

import com.whatsapp.jid.Jid;

public class ContactInfo {

    public final Jid jid;
    public String number;
    public String displayName;
    public boolean registered;
    public String contactDetails;
    public Long systemContact;

    public ContactInfo(Jid jid) {
        this.jid = jid;
    }

    public Jid getJid() {
        return jid;
    }

    public <T> T getJid(Class<T> type) {
        // Returns the jid only when it is of the requested type and null otherwise, so a caller
        // asking for a UserJid must handle null for a jid of another kind.
        return type.isInstance(jid) ? type.cast(jid) : null;
    }

    public boolean business;

    public boolean isGroup() {
        return JidUtils.isGroup(jid);
    }

    public boolean isBusiness() {
        return business;
    }

    public boolean isNameUnknown() {
        // Both a null name and an empty name count as unknown.
        return TextUtils.isEmpty(displayName);
    }
}
