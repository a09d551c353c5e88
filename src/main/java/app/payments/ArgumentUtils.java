package app.payments;

import com.whatsapp.jid.Jid;

public class ArgumentUtils {
    public static boolean isBroadcast(Jid jid) {
        return JidUtils.isBroadcast(jid);
    }
}
