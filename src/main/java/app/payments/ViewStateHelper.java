/*
 * Shows a view at full opacity when enabled or 40% when not, animating over 150 ms or setting the
 * alpha at once.
 */
package app.payments;

import android.view.View;

public final class ViewStateHelper {

    public static void applyEnabledState(View view, boolean enabled, boolean animate) {
        float alpha = enabled ? 1f : 0.4f;
        if (animate) {
            view.animate().alpha(alpha).setDuration(150);
        } else {
            view.setAlpha(alpha);
        }
    }
}
