package com.brarevik;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SelectionCheckView extends ImageView {
    public boolean checked;

    public SelectionCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChecked(boolean checked, boolean animate) {
        this.checked = checked;
        setVisibility(checked ? VISIBLE : INVISIBLE);
        if (animate) {
            setScaleX(checked ? 0f : 1f);
            setScaleY(checked ? 0f : 1f);
            animate().scaleX(1f).scaleY(1f).setDuration(160).start();
        }
    }
}
