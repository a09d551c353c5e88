package app.payments;

import com.brarevik.AcceptInviteLinkActivity;

import java.lang.ref.WeakReference;

/**
 * Task for accepting a group invite link; the host
 * {@link AcceptInviteLinkActivity} is held weakly.
 */
public class AcceptLinkTask extends BackgroundTask {
    public final String inviteCode;
    /**
     * Held weakly so the task does not keep the activity alive; callers must handle a cleared
     * reference.
     */
    public final WeakReference activityRef;
    /**
     * Fetched once, when the task is constructed.
     */
    public final ContactsManager contactsManager = ContactsManager.getInstance();
    public int status;
    public GroupInfo groupInfo;

    public AcceptLinkTask(AcceptInviteLinkActivity activity, String inviteCode) {
        this.activityRef = new WeakReference(activity);
        this.inviteCode = inviteCode;
    }
}
