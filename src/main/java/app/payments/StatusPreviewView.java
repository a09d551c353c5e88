/*
 * A plain view that renders a text status: it fills the canvas with the status background color
 * and draws the text in white, centered horizontally, at a 64 pixel text size.
 */
package app.payments;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.Collections;
import java.util.List;

public class StatusPreviewView extends View {
    public final TextStatusProtocol status;
    public final List<String> captions;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StatusPreviewView(Activity activity, TextStatusProtocol status) {
        super(activity);
        this.status = status;
        // captions holds the text as its only element, or is empty when the text is null.
        this.captions = status.text == null ? Collections.emptyList() : Collections.singletonList(status.text);
        paint.setColor(0xFFFFFFFF);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(64);
    }

    /**
     * Static factory that returns a new preview view for the status.
     */
    public static StatusPreviewView create(Activity activity, TextStatusProtocol status, boolean editable) {
        return new StatusPreviewView(activity, status);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(status.backgroundColor);
        if (status.text != null) {
            // The y value is the text baseline, so the glyphs sit just above the vertical center
            // rather than around it.
            canvas.drawText(status.text, getWidth() / 2f, getHeight() / 2f, paint);
        }
    }
}
