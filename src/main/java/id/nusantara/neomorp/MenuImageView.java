/*
 * Image view with its own GradientDrawable background whose color and corner radius can be changed
 * later, an icon tint, and a brief touch highlight.
 */
package id.nusantara.neomorp;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MenuImageView extends ImageView {
    private final GradientDrawable background = new GradientDrawable();
    /**
     * Holds the last color given to setBACKGROUND_COLOR, and 0 until then.
     */
    public int backgroundColor;

    public MenuImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(background);
    }

    public void setCORNER_RADIUS(int radius) {
        background.setCornerRadius(radius);
    }

    public void setBACKGROUND_COLOR(int color) {
        backgroundColor = color;
        background.setColor(color);
    }

    public void setImageColor(int color) {
        // SRC_IN keeps the image's shape and replaces its colors with the given color.
        setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public void setOnTouch(int color) {
        setForeground(new ColorDrawable(color));
        // The color covers the view as foreground and is cleared 150 ms later on the UI thread,
        // giving a short flash; each call schedules its own clear.
        postDelayed(() -> setForeground(null), 150);
    }
}
