/*
 * Applies a fetched invite code to the share screen, but only when the code belongs to the group
 * that screen is showing. An empty code hides the link area and fills the text with a blank
 * placeholder; otherwise the link is shown in formatted form.
 */
package app.payments;

import android.text.TextUtils;

import com.brarevik.ShareInviteLinkActivity;
import com.whatsapp.jid.Jid;

public final class InviteLinkUpdater implements Runnable {
    private final ShareInviteLinkActivity activity;
    private final InviteLinkInfo linkInfo;

    public InviteLinkUpdater(ShareInviteLinkActivity activity, InviteLinkInfo linkInfo) {
        this.activity = activity;
        this.linkInfo = linkInfo;
    }

    @Override
    public final void run() {
        ShareInviteLinkActivity share = this.activity;
        InviteLinkInfo linkInfo = this.linkInfo;

        Jid target = share.targetJid;
        // A result for a different group, or any result while the screen has no target, is dropped
        // without touching the screen.
        boolean shouldUpdate = target != null && target.equals(linkInfo.groupJid);
        if (shouldUpdate) {
            share.inviteCode = linkInfo.inviteCode;
            if (TextUtils.isEmpty(share.inviteCode)) {
                share.setLinkVisible(false);
                share.linkText.setText(" \n ");
            } else {
                share.setLinkVisible(true);
                share.linkText.setText(ShareInviteLinkActivity.formatLink(share.inviteCode));
            }
        }
    }
}
