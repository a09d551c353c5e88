package app.payments;

import android.graphics.drawable.Drawable;

/** The drawable a popup shrinks into. */
public class PopupAnchor {
    public final Drawable drawable;

    public PopupAnchor(Drawable drawable) {
        this.drawable = drawable;
    }
}
