/*
 * Draws a rounded rectangle in the background color with one line of centered text, shrunk to fit
 * the width. Colors and typeface are fixed at construction from the holders and the TextData. The
 * maximum text size is read from the TextStyleHolder on every draw, and callers set the public
 * radius field.
 */
package app.payments;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;

import com.brarevik.TextData;

public class TextDrawable extends android.graphics.drawable.Drawable {
    public final TextData textStyle;
    public final String text;
    public float radius;
    private final Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextStyleHolder styleHolder;

    public TextDrawable(Context context, TextStyleHolder styleHolder, ViewColorHolder colorHolder,
            ViewFontHolder fontHolder, String text, int backgroundColor) {
        // Wraps a bare color in a TextData with font 0.
        this(context, styleHolder, colorHolder, fontHolder, text, new TextData(backgroundColor, 0));
    }

    public TextDrawable(Context context, TextStyleHolder styleHolder, ViewColorHolder colorHolder,
            ViewFontHolder fontHolder, String text, TextData textData) {
        this.textStyle = textData;
        // Null text becomes empty, so measureText and drawText never receive null.
        this.text = text == null ? "" : text;
        this.styleHolder = styleHolder;
        background.setColor(textData.backgroundColor);
        textPaint.setColor(colorHolder.textColor);
        textPaint.setTypeface(fontHolder.getTypeface(context, textData.font));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        canvas.drawRoundRect(new RectF(b), radius, radius, background);
        float size = styleHolder.maxTextSize;
        textPaint.setTextSize(size);
        float width = textPaint.measureText(text);
        // Scales the size so the text spans at most 80% of the bounds width: 48f text measuring
        // 200px in a 100px box becomes 48*80/200 = 19.2f. The width > 0 check guards the division.
        if (width > b.width() * 0.8f && width > 0) {
            textPaint.setTextSize(size * b.width() * 0.8f / width);
        }
        // Subtracting half of descent plus ascent (ascent is negative) puts the glyphs' vertical
        // middle on the bounds center.
        canvas.drawText(text, b.exactCenterX(), b.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        background.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Only the text paint is filtered; the background keeps its color.
        textPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
