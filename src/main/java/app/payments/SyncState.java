/*
 * Looks up a group invite code and feeds the result to the invite screen. The background step asks
 * the groups server for a preview: on no match it reports the server's status for the code and
 * stops. Otherwise it hands the group's subject and participants to a contacts callback, and its
 * photo, or a 404 failure when there is none, to a photo callback. Afterwards the activity
 * receives this task to show the preview.
 */
package app.payments;

import com.brarevik.AcceptInviteLinkActivity;
import com.brarevik.server.GroupsServer;
import com.whatsapp.jid.UserJid;

import java.util.Map;
import java.util.stream.Collectors;

public class SyncState extends BackgroundTask {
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
        // Keys are jids built from each participant string, values the strings themselves;
        // participants giving equal keys make toMap throw IllegalStateException.
        Map<UserJid, String> participants = group.participants.stream().collect(Collectors.toMap(UserJid::get, jid -> jid));
        GroupInfo groupInfo = new GroupInfo(group.jid);
        listener.onContactsLoaded(groupInfo, null, 0, group.subject, 0, null, null, participants, participants.size(), null);
        GroupPhotoListener photo = new AcceptLinkCallback(activity);
        if (group.photo == null) {
            // A missing photo is reported as failure code 404 rather than left unreported.
            photo.onPhotoFailed(404);
        } else {
            photo.onGroupPhotoLoaded(groupInfo, null, null, null, group.photo);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object unused) {
        activity.showPreview(this);
    }
}
