/*
 * Relays a popup window's dismissal to the host's dismiss listener.
 */
package app.payments;

import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    private final PopupHost host;

    public PopupDismissListener(PopupHost popupHost) {
        this.host = popupHost;
    }

    public final void onDismiss() {
        this.host.dismissListener.onDismissed();
    }
}
