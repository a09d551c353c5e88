package app.payments;

import android.app.Activity;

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
}
