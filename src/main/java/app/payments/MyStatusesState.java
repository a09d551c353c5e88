package app.payments;

import com.whatsapp.jid.UserJid;

import java.util.HashSet;
import java.util.Set;

/** State shared by the statuses list and the user's own statuses screen, and the ranking sets. */
public class MyStatusesState {
    public boolean pendingReload;
    public boolean fromStatusList;
    public final Set<UserJid> all = new HashSet<>();
    public final Set<UserJid> processed = new HashSet<>();
    public final Set<UserJid> pending = new HashSet<>();
}
