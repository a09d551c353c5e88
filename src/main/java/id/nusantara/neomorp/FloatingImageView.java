/*
 * Image view on a GradientDrawable background filled with the FAB color from Colors.warnaFab when
 * constructed. The same drawable instance stays in use, so a later corner radius change applies to
 * the shown background.
 */
package id.nusantara.neomorp;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import id.nusantara.utils.Colors;

public class FloatingImageView extends ImageView {
    private final GradientDrawable background = new GradientDrawable();

    public FloatingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The color is read only here, so a changed preference shows only on views created
        // afterwards.
        background.setColor(Colors.warnaFab());
        setBackground(background);
    }

    public void setIconResource(int resId) {
        setImageResource(resId);
    }

    public void setCORNER_RADIUS(int radius) {
        background.setCornerRadius(radius);
    }
}
