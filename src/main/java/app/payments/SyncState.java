package app.payments;

import com.brarevik.AcceptInviteLinkActivity;
import com.brarevik.server.GroupsServer;
import com.whatsapp.jid.UserJid;

import java.util.HashMap;

/** Loads an invite preview and group photo, then shows it. */
public class SyncState extends AsyncTask2 {
    public final ContactsManager contactStore = ContactsManager.getInstance();
    public final MeManager meManager = MeManager.getInstance();
    public final ContactNameFormatter nameFormatter = ContactNameFormatter.getInstance();
    public ContactsResult result;
    public int status;
    private final AcceptInviteLinkActivity activity;
    private final String code;

    public SyncState(AcceptInviteLinkActivity activity, String code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    protected Object doInBackground(Void... params) {
        GroupsServer.Group group = GroupsServer.getInstance().preview(code);
        ContactsListener listener = new ContactListCallback(this);
        if (group == null) {
            listener.onStatusChanged(GroupsServer.getInstance().status(code));
            return null;
        }
        HashMap<UserJid, String> participants = new HashMap<>();
        for (String jid : group.participants) {
            participants.put(UserJid.get(jid), jid);
        }
        GroupInfo groupInfo = new GroupInfo(group.jid);
        listener.onContactsLoaded(groupInfo, null, 0, group.subject, 0, null, null, participants, participants.size(), null);
        GroupPhotoListener photoListener = new AcceptLinkCallback(activity);
        if (group.photo == null) {
            photoListener.onPhotoFailed(404);
        } else {
            photoListener.onGroupPhotoLoaded(groupInfo, null, null, null, group.photo);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object unused) {
        activity.showPreview(this);
    }
}
