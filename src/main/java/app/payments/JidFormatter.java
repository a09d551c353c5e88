/*
 * Turns a Jid into its raw string, giving an empty string instead of null for a null Jid.
 */
package app.payments;

import com.whatsapp.jid.Jid;

public final class JidFormatter {
    private JidFormatter() {
    }

    public static String jidToString(Jid jid) {
        return jid == null ? "" : jid.getRawString();
    }
}
