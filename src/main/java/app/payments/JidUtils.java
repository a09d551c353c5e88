package app.payments;

import com.whatsapp.jid.Jid;

/**
 * Null-safe helpers on jids.
 */
public final class JidUtils {

    public static String toRawString(Jid jid) {
        return jid == null ? null : jid.getRawString();
    }
}
