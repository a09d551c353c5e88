package com.brarevik;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

public class ContactStatusThumbnail extends ThumbnailButton {
    public int count;
    public int seen;
    public int seenRingColor = 0xFF9E9E9E;
    public int unseenRingColor = 0xFF25D366;
    public int borderColor;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ContactStatusThumbnail(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    public void setStoryProgress(int count, int index) {
        this.count = count;
        this.seen = index;
        invalidate();
    }

    public void setSeenRingColor(int color) {
        seenRingColor = color;
        invalidate();
    }

    public void setUnseenRingColor(int color) {
        unseenRingColor = color;
        invalidate();
    }

    public void setBorderColor(int color) {
        borderColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = paint.getStrokeWidth() / 2;
        RectF oval = new RectF(inset, inset, getWidth() - inset, getHeight() - inset);
        if (count <= 0) {
            paint.setColor(borderColor);
            canvas.drawOval(oval, paint);
            return;
        }
        float sweep = 360f / count;
        for (int i = 0; i < count; i++) {
            paint.setColor(i < seen ? seenRingColor : unseenRingColor);
            canvas.drawArc(oval, -90 + i * sweep + 2, sweep - 4, false, paint);
        }
    }
}
