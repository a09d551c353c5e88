/*
 * Creates a wrap-content PopupWindow for the given content and keeps the ShareInviteLinkActivity
 * to notify. It registers a PopupDismissListener that receives this host.
 */
package app.payments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.brarevik.ShareInviteLinkActivity;

public class PopupHost extends PopupHolder {

    public final ShareInviteLinkActivity dismissListener;

    public PopupHost(View content, ShareInviteLinkActivity dismissListener) {
        this.dismissListener = dismissListener;
        // The last argument makes the window focusable, so it takes input while shown.
        controller = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        controller.setOnDismissListener(new PopupDismissListener(this));
    }
}
