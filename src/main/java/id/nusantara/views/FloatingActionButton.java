/*
 * Image view drawn as a circle filled with the FAB color from Colors.warnaFab. The color is read
 * once when the view is created, and setIconResource sets the icon image.
 */
package id.nusantara.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import id.nusantara.utils.Colors;

public class FloatingActionButton extends ImageView {
    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(Colors.warnaFab());
        setBackground(background);
    }

    public void setIconResource(int resId) {
        setImageResource(resId);
    }
}
