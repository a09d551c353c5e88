/*
 * Shows an invite link in a drop-down popup anchored to a text view. A long press on the link goes
 * to a copy listener. A tap goes to a listener that shrinks the popup toward the text view's start
 * drawable.
 */
package app.payments;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.brarevik.ShareInviteLinkActivity;

public class InviteLinkPopup extends InviteLinkPresenter {
    public final TextView textView;
    public TextView popupView;

    public InviteLinkPopup(DialogToastActivity activity, TextView textView) {
        super(activity);
        this.textView = textView;
    }

    public void show(String link, ShareInviteLinkActivity listener) {
        // A fresh container and text view are built on every call, so each show creates a new
        // popup rather than reusing an earlier one.
        FrameLayout container = new FrameLayout(textView.getContext());
        popupView = new TextView(textView.getContext());
        popupView.setText(link);
        popupView.setOnLongClickListener(new InviteLinkCopyListener(this, link));
        popupView.setOnClickListener(new ShrinkPopupClickListener(this,
                new PopupAnchor(textView.getCompoundDrawablesRelative()[0]), container));
        container.addView(popupView);
        // Stored in the inherited popupHolder field, so later code reaches the popup that is
        // currently shown.
        popupHolder = new PopupHost(container, listener);
        // Drops down below the text view, which acts as the anchor.
        popupHolder.controller.showAsDropDown(textView);
    }
}
