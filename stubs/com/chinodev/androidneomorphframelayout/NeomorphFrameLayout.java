package com.chinodev.androidneomorphframelayout;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stands in for the neomorph frame library: a frame on a soft rounded or round background. */
public class NeomorphFrameLayout extends FrameLayout {
    private final GradientDrawable background = new GradientDrawable();

    public NeomorphFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        background.setColor(0x14000000);
        background.setCornerRadius(24 * context.getResources().getDisplayMetrics().density);
        setBackground(background);
    }

    public void setCIRCULARTYPE(boolean circular) {
        background.setShape(circular ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
    }
}
