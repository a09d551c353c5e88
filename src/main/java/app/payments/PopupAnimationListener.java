/*
 * Animation listener that removes the invite-link popup's view from its container once the
 * animation ends.
 */
package app.payments;

import android.view.ViewGroup;
import android.view.animation.Animation;

public class PopupAnimationListener implements Animation.AnimationListener {
    private final InviteLinkPopup popup;
    private final ViewGroup container;

    public PopupAnimationListener(InviteLinkPopup popup, ViewGroup container) {
        this.popup = popup;
        this.container = container;
    }

    public void onAnimationStart(Animation animation) {
    }

    /**
     * Removal waits for the end so the view stays on screen while the animation plays.
     */
    public void onAnimationEnd(Animation animation) {
        container.removeView(popup.popupView);
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
