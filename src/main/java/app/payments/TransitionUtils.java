/*
 * Finds a descendant view by id, throwing IllegalArgumentException instead of returning null when
 * it is absent.
 */
package app.payments;

import android.view.View;

public final class TransitionUtils {
    private TransitionUtils() {
    }

    public static View requireViewById(View parent, int id) {
        View view = parent.findViewById(id);
        if (view == null) {
            throw new IllegalArgumentException("ID does not reference a View inside this View");
        }
        return view;
    }
}
