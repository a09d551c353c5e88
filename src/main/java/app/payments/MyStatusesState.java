/*
 * Mutable state for loading own statuses: three sets of user jids, plus flags for a pending reload
 * and for opening from the status list.
 */
package app.payments;

import com.whatsapp.jid.UserJid;

import java.util.HashSet;
import java.util.Set;

public class MyStatusesState {
    public boolean pendingReload;
    public boolean fromStatusList;
    public final Set<UserJid> all = new HashSet<>();
    public final Set<UserJid> processed = new HashSet<>();
    public final Set<UserJid> pending = new HashSet<>();
}
