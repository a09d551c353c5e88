package app.payments;

import android.app.Activity;
import android.widget.EditText;

/**
 * Helpers for a screen's numbered dialogs.
 */
public final class ActivityHelper {

    public static void removeDialog(Activity activity, int id) {
        activity.removeDialog(id);
    }

    /** The user answered dialog {@code id}: it is removed, to be built afresh when shown again. */
    public static void recordAnswer(Activity activity, int id) {
        activity.removeDialog(id);
    }

    /** The user answered dialog {@code id}; it is removed, to be built afresh when shown again. */
    public static void recordEvent(Activity activity, int id) {
        activity.removeDialog(id);
    }

    /** Puts the picked code points, from index {@code from} on, in place of the field's selection. */
    public static void setSelection(EditText field, int[] codePoints, int from) {
        String text = new String(codePoints, from, codePoints.length - from);
        int start = Math.max(0, Math.min(field.getSelectionStart(), field.getSelectionEnd()));
        int end = Math.max(0, Math.max(field.getSelectionStart(), field.getSelectionEnd()));
        field.getText().replace(start, end, text);
        field.setSelection(start + text.length());
    }
}
