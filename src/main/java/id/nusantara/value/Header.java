/*
 * Styles a header TextView: bold unless key_header_bold is turned off, plus an optional
 * single-line marquee.
 */
package id.nusantara.value;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import id.nusantara.utils.Prefs;

public class Header {
    public static void setTitleFont(TextView view) {
        view.setTypeface(Prefs.getBoolean("key_header_bold", true) ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    public static void runningText(TextView view) {
        view.setSingleLine(true);
        view.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        view.setMarqueeRepeatLimit(-1);
        // A marquee scrolls only on a selected view; the repeat limit of -1 makes it run without
        // end.
        view.setSelected(true);
    }
}
