package app.payments;

import com.brarevik.AcceptInviteLinkActivity;

/**
 * Group-photo callback for {@link AcceptInviteLinkActivity}: hands the fetched
 * photo bytes to the UI thread, or logs the failure code.
 */
public class AcceptLinkCallback implements GroupPhotoListener {

    /** The accept-invite-link activity hosting the preview photo. */
    public final AcceptInviteLinkActivity activity;

    public AcceptLinkCallback(AcceptInviteLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhotoFailed(int status) {
        // A failure is only logged with its status; the activity receives nothing.
        Logger.logWithValue("acceptlink/failed-to-get-group-photo/", status);
    }

    @Override
    public void onGroupPhotoLoaded(GroupInfo groupInfo, String hash, String id, String res, byte[] data) {
        // Only the photo bytes are used; groupInfo, hash, id and res are ignored.
        activity.globalUi.handler.post(new PhotoSetter(this, data));
    }
}
