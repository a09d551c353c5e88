/*
 * Click handler that shrinks the invite-link popup into the point of an anchor drawable inside the
 * popup's text view, then hides and dismisses it.
 */
package app.payments;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;

public final class ShrinkPopupClickListener implements View.OnClickListener {
    private final ViewGroup container;
    private final InviteLinkPopup presenter;
    private final PopupAnchor target;

    public ShrinkPopupClickListener(InviteLinkPopup inviteLinkPopup, PopupAnchor popupAnchor, ViewGroup viewGroup) {
        this.presenter = inviteLinkPopup;
        this.target = popupAnchor;
        this.container = viewGroup;
    }

    public final void onClick(View view) {
        InviteLinkPopup popup = this.presenter;
        PopupAnchor popupAnchor = this.target;
        ViewGroup viewGroup = this.container;
        Rect bounds = popupAnchor.drawable.getBounds();
        // The pivot is the drawable's centre moved into the text view's coordinates by adding the
        // total padding and subtracting the scroll. For example, a centre x of 40 with 16 padding
        // and 10 scroll gives 46.
        float pivotX = ((float) (bounds.centerX() + popup.textView.getTotalPaddingLeft())) - ((float) popup.textView.getScrollX());
        float pivotY = ((float) (bounds.centerY() + popup.textView.getTotalPaddingTop())) - ((float) popup.textView.getScrollY());
        // The popup shrinks from 1 to 0 into that point over 160 ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.ABSOLUTE, pivotX, Animation.ABSOLUTE, pivotY);
        scaleAnimation.setDuration(160);
        scaleAnimation.setInterpolator(new DecelerateInterpolator());
        // The animation listener receives the popup and the container for its follow-up steps.
        scaleAnimation.setAnimationListener(new PopupAnimationListener(popup, viewGroup));
        View popupView = popup.popupView;
        // Without a popup view nothing happens: no animation and no dismissal.
        if (popupView != null) {
            popupView.startAnimation(scaleAnimation);
            popup.popupView.setVisibility(View.GONE);
            popup.popupHolder.controller.dismiss();
        }
    }
}
