package app.payments;

import android.view.View;
import android.widget.PopupWindow;

import com.brarevik.ShareInviteLinkActivity;

/** A popup window that tells its screen when dismissed. */
public class PopupHost extends PopupHolder {

    public final ShareInviteLinkActivity dismissListener;

    public PopupHost(View content, ShareInviteLinkActivity dismissListener) {
        this.dismissListener = dismissListener;
        controller = new PopupWindow(content, -2, -2, true);
        controller.setOnDismissListener(new PopupDismissListener(this));
    }
}
