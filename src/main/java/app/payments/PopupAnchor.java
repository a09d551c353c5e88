/*
 * Immutable holder for the Drawable it was built with.
 */
package app.payments;

import android.graphics.drawable.Drawable;

public class PopupAnchor {
    public final Drawable drawable;

    public PopupAnchor(Drawable drawable) {
        this.drawable = drawable;
    }
}
