/*
 * Turns contacts into display text: the stored display name when set, otherwise the phone number
 * taken from a user jid, otherwise null. The first-name and list forms are built from that same
 * full name.
 */
package app.payments;

import android.text.TextUtils;

import com.brarevik.R;
import com.whatsapp.jid.Jid;
import com.whatsapp.jid.UserJid;

import java.util.List;

public class ContactNameFormatter {
    private static volatile ContactNameFormatter instance;

    public static ContactNameFormatter getInstance() {
        if (instance == null) {
            synchronized (ContactNameFormatter.class) {
                if (instance == null) {
                    instance = new ContactNameFormatter();
                }
            }
        }
        return instance;
    }

    public String getFullName(ContactInfo contact) {
        if (!TextUtils.isEmpty(contact.displayName)) {
            return contact.displayName;
        }
        UserJid user = contact.getJid(UserJid.class);
        return user != null ? NumberParser.getNumber(user) : null;
    }

    public String getFirstName(ContactInfo contact) {
        String name = contact == null ? null : getFullName(contact);
        // Null names and names that start with + (phone numbers) are returned whole.
        if (name == null || name.startsWith("+")) {
            return name;
        }
        int space = name.indexOf(' ');
        // Takes the text before the first space, e.g. "First Second" gives "First"; a name with no
        // space, or one that starts with a space, is returned whole.
        return space > 0 ? name.substring(0, space) : name;
    }

    public String getNames(List<Jid> jids) {
        StringBuilder names = new StringBuilder();
        for (Jid jid : jids) {
            // A separator goes before every name but the first, e.g. three jids give "A, B, C".
            if (names.length() > 0) {
                names.append(", ");
            }
            // The user's own jid shows a localized string; any other jid uses its full name, and
            // StringBuilder appends the text "null" when that name is null.
            names.append(MeManager.getInstance().isMe(jid) ? LocalizedResources.getInstance().getString(R.string.you_in_list)
                    : getFullName(ContactsManager.getInstance().getContactInfo((JabberId) jid)));
        }
        return names.toString();
    }

    public String getDisplayName(ContactInfo contact) {
        return getFullName(contact);
    }
}
