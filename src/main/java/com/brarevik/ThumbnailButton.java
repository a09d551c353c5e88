/*
 * Image view that records its smaller side on each size change.
 */
package com.brarevik;

import android.content.Context;
import android.util.AttributeSet;

public class ThumbnailButton extends WaImageView {
    public int size;

    public ThumbnailButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // For a 120 by 80 view, size becomes 80; it stays 0 until the first layout.
        size = Math.min(w, h);
    }
}
