/*
 * Long-press handler that copies an invite link to the clipboard as plain text and reports the
 * outcome with a short toast. It reads the clipboard service and the toast helper from the
 * presenter it was built with.
 */
package app.payments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.brarevik.R;
import com.whatsapp.util.Log;

public final class InviteLinkCopyListener implements View.OnLongClickListener {
    private final InviteLinkPopup presenter;
    private final String link;

    public InviteLinkCopyListener(InviteLinkPopup inviteLinkPopup, String link) {
        this.presenter = inviteLinkPopup;
        this.link = link;
    }

    public final boolean onLongClick(View view) {
        InviteLinkPresenter inviteLinkPresenter = this.presenter;
        ClipboardManager clipboardManager = inviteLinkPresenter.clipboard.getClipboardManager();
        // Without a clipboard service the unsupported message is shown and nothing is copied.
        if (clipboardManager == null) {
            inviteLinkPresenter.toast.showToast(R.string.view_contact_unsupport, Toast.LENGTH_SHORT);
            return true;
        }
        // An empty or null link is silently ignored: no copy and no toast.
        if (!TextUtils.isEmpty(link)) {
            try {
                // The link is also used as the clip's label.
                clipboardManager.setPrimaryClip(ClipData.newPlainText(link, link));
                inviteLinkPresenter.toast.showToast(R.string.link_copied_confirmation, Toast.LENGTH_SHORT);
            } catch (NullPointerException e) {
                Log.e("invitelink/copy/npe", e);
                inviteLinkPresenter.toast.showToast(R.string.view_contact_unsupport, Toast.LENGTH_SHORT);
            }
        }
        // Every path returns true, so the long press is always consumed.
        return true;
    }
}
