package app.payments;

import android.widget.ImageView;
import android.view.View;
import android.graphics.PorterDuff;
import android.content.Context;
import android.text.Spanned;
import android.app.Activity;
import android.widget.EditText;

public final class ActivityHelper {

    public static void removeDialog(Activity activity, int id) {
        activity.removeDialog(id);
    }

    public static void setSelection(EditText field, int[] codePoints, int from) {
        String text = new String(codePoints, from, codePoints.length - from);
        int start = Math.max(0, Math.min(field.getSelectionStart(), field.getSelectionEnd()));
        int end = Math.max(0, Math.max(field.getSelectionStart(), field.getSelectionEnd()));
        field.getText().replace(start, end, text);
        field.setSelection(start + text.length());
    }

    private static final java.util.regex.Pattern MARKED =
            java.util.regex.Pattern.compile("(```)(\\S|\\S.*?\\S)```|([*_~])(\\S|\\S[^\\n]*?\\S)\\3");

    public static void applySpans(Context context, TextStyleHolder styleHolder,
            ViewColorHolder colorHolder, ViewFontHolder fontHolder, android.text.Editable s,
            android.text.TextPaint paint, TextSpanMode mode) {
        applyStyleSpans(s, context, paint, mode, styleHolder);
        java.util.regex.Matcher m = MARKED.matcher(s);
        while (m.find()) {
            if (m.group(1) != null) {
                s.setSpan(fontHolder.createCodeSpan(), m.start(2), m.end(2), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (mode == TextSpanMode.DEFAULT) {
                int marker = m.group(1) != null ? 3 : 1;
                s.setSpan(colorHolder.createMarkerSpan(context), m.start(), m.start() + marker, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                s.setSpan(colorHolder.createMarkerSpan(context), m.end() - marker, m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    public static void applyStyleSpans(android.text.Editable s, Context context,
            android.text.TextPaint paint, TextSpanMode mode, TextStyleHolder styleHolder) {
        for (Class<?> type : new Class<?>[] {android.text.style.StyleSpan.class,
                android.text.style.StrikethroughSpan.class, android.text.style.TypefaceSpan.class,
                android.text.style.ForegroundColorSpan.class}) {
            for (Object span : s.getSpans(0, s.length(), type)) {
                s.removeSpan(span);
            }
        }
        java.util.regex.Matcher m = MARKED.matcher(s);
        while (m.find()) {
            Object span = m.group(3) == null ? null : styleHolder.createSpan(m.group(3).charAt(0));
            if (span != null) {
                s.setSpan(span, m.start(4), m.end(4), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    public static String normalizeText(String text) {
        return java.text.Normalizer.normalize(text, java.text.Normalizer.Form.NFC)
                .replaceAll("[\\u200B-\\u200F\\u202A-\\u202E\\u2060\\uFEFF]", "");
    }

    public static String formatLabel(StringResolver resolver, String label) {
        return android.text.BidiFormatter.getInstance().unicodeWrap(label);
    }

    public static void showToast(Activity activity, View anchor, String text) {
        android.widget.Toast toast = android.widget.Toast.makeText(activity, text, android.widget.Toast.LENGTH_SHORT);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        toast.setGravity(android.view.Gravity.TOP | android.view.Gravity.CENTER_HORIZONTAL, 0, Math.max(0, location[1] - anchor.getHeight()));
        toast.show();
    }

    public static void tint(View view, int color) {
        if (view.getBackground() != null) {
            view.getBackground().mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
        if (view instanceof ImageView) {
            ((ImageView) view).setColorFilter(color);
        }
    }
}
