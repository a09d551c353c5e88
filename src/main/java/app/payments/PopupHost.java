package app.payments;

import android.view.View;
import android.widget.PopupWindow;

/** A popup window that tells its host when dismissed. */
public class PopupHost extends PopupHolder {

    public interface DismissListener {
        void onDismissed();
    }

    public final DismissListener dismissListener;

    public PopupHost(View content, DismissListener dismissListener) {
        this.dismissListener = dismissListener;
        controller = new PopupWindow(content, -2, -2, true);
        controller.setOnDismissListener(new PopupDismissListener(this));
    }
}
