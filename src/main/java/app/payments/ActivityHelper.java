/*
 * Helpers for editing and styling text fields, showing toasts and tinting views, built around
 * lightweight inline markup. applySpans first lets applyStyleSpans clear old style spans and
 * restyle each single-character marker run. It then adds code spans for triple-backtick runs and,
 * in DEFAULT mode, marker spans over the delimiters. Both passes scan with the same MARKED
 * pattern, so they agree on every match boundary.
 */
package app.payments;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.text.BidiFormatter;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import java.text.Normalizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ActivityHelper {

    public static void removeDialog(Activity activity, int id) {
        activity.removeDialog(id);
    }

    /**
     * Replaces the current selection with the code points from index from onward, then puts the
     * cursor after the inserted text. Start and end are put in order and clamped at 0, because no
     * selection reports -1. For example, from 1 over [a,b,c,d] with selection 5..2 writes bcd at 2
     * and leaves the cursor at 5.
     */
    public static void setSelection(EditText field, int[] codePoints, int from) {
        String text = new String(codePoints, from, codePoints.length - from);
        int start = Math.max(0, Math.min(field.getSelectionStart(), field.getSelectionEnd()));
        int end = Math.max(0, Math.max(field.getSelectionStart(), field.getSelectionEnd()));
        field.getText().replace(start, end, text);
        field.setSelection(start + text.length());
    }

    /**
     * Matches either a triple-backtick run (groups 1 and 2) or a one-line run wrapped in *, _ or ~
     * (group 3, content in group 4) that closes with the same character. The content must start
     * and end with non-whitespace, so '* a*' does not match.
     */
    private static final Pattern MARKED =
            Pattern.compile("(```)(\\S|\\S.*?\\S)```|([*_~])(\\S|\\S[^\\n]*?\\S)\\3");

    public static void applySpans(Context context, TextStyleHolder styleHolder,
            ViewColorHolder colorHolder, ViewFontHolder fontHolder, Editable s,
            TextPaint paint, TextSpanMode mode) {
        applyStyleSpans(s, context, paint, mode, styleHolder);
        Matcher m = MARKED.matcher(s);
        while (m.find()) {
            if (m.group(1) != null) {
                s.setSpan(fontHolder.createCodeSpan(), m.start(2), m.end(2), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Delimiters are 3 characters for backticks and 1 otherwise. In 'say *hi*' the match
            // spans 4 to 8, so the marker spans cover 4-5 and 7-8.
            if (mode == TextSpanMode.DEFAULT) {
                int marker = m.group(1) != null ? 3 : 1;
                s.setSpan(colorHolder.createMarkerSpan(context), m.start(), m.start() + marker, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                s.setSpan(colorHolder.createMarkerSpan(context), m.end() - marker, m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    public static void applyStyleSpans(Editable s, Context context,
            TextPaint paint, TextSpanMode mode, TextStyleHolder styleHolder) {
        for (Class<?> type : new Class<?>[] {StyleSpan.class,
                StrikethroughSpan.class, TypefaceSpan.class,
                ForegroundColorSpan.class}) {
            // Removes every span of these types over the whole text, so repeated calls after edits
            // don't stack styles.
            for (Object span : s.getSpans(0, s.length(), type)) {
                s.removeSpan(span);
            }
        }
        Matcher m = MARKED.matcher(s);
        while (m.find()) {
            // Backtick matches have no group 3 and are skipped here. A null from the style holder
            // leaves that run unstyled.
            Object span = m.group(3) == null ? null : styleHolder.createSpan(m.group(3).charAt(0));
            if (span != null) {
                s.setSpan(span, m.start(4), m.end(4), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    public static String normalizeText(String text) {
        // Composes to NFC first, then strips zero-width and directional formatting characters.
        return Normalizer.normalize(text, Normalizer.Form.NFC)
                .replaceAll("[\\u200B-\\u200F\\u202A-\\u202E\\u2060\\uFEFF]", "");
    }

    public static String formatLabel(StringResolver resolver, String label) {
        return BidiFormatter.getInstance().unicodeWrap(label);
    }

    public static void showToast(Activity activity, View anchor, String text) {
        Toast toast = Toast.makeText(activity, text, Toast.LENGTH_SHORT);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Places the toast at the top, offset down to the anchor's on-screen top minus its height,
        // clamped at 0. An anchor at y 300 with height 48 gives an offset of 252.
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, Math.max(0, location[1] - anchor.getHeight()));
        toast.show();
    }

    public static void tint(View view, int color) {
        if (view.getBackground() != null) {
            // mutate() keeps the color filter off other views that share this drawable's state.
            view.getBackground().mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
        if (view instanceof ImageView) {
            ((ImageView) view).setColorFilter(color);
        }
    }
}
