/*
 * Creates monospace typeface spans and resolves a font index to a Typeface through
 * StatusStyleUtils.
 */
package app.payments;

import android.text.style.TypefaceSpan;

public class ViewFontHolder {

    public Object createCodeSpan() {
        return new TypefaceSpan("monospace");
    }

    public android.graphics.Typeface getTypeface(android.content.Context context, int font) {
        return StatusStyleUtils.getTypeface(context, font);
    }
}
