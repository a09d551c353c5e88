package app.payments;

import android.view.View;
import android.widget.PopupWindow;

import com.brarevik.ShareInviteLinkActivity;

public class PopupHost extends PopupHolder {

    public final ShareInviteLinkActivity dismissListener;

    public PopupHost(View content, ShareInviteLinkActivity dismissListener) {
        this.dismissListener = dismissListener;
        controller = new PopupWindow(content, -2, -2, true);
        controller.setOnDismissListener(new PopupDismissListener(this));
    }
}
