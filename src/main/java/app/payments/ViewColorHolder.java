/*
 * Creates foreground color spans from the text_marker color resource and holds a text color that
 * defaults to opaque white.
 */
package app.payments;

import android.content.Context;
import android.text.style.ForegroundColorSpan;

import com.brarevik.R;

public class ViewColorHolder {

    public Object createMarkerSpan(Context context) {
        return new ForegroundColorSpan(ColorResolver.getColor(context, R.color.text_marker));
    }

    public int textColor = 0xFFFFFFFF;
}
