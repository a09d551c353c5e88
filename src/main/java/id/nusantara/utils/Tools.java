/*
 * Resource helpers that look up IDs through yo.getID by name and type, plus dp-to-pixel
 * conversion, a test-mode flag, and tinted drawables.
 */
package id.nusantara.utils;

import com.brarevik.yo.yo;

public class Tools {

    public static String CHECK(String key) {
        // Appends "_check", so "key_x" gives "key_x_check".
        return key + "_check";
    }

    public static int intId(String name) {
        return yo.getID(name, "id");
    }

    public static int intLayout(String name) {
        return yo.getID(name, "layout");
    }

    public static int intDrawable(String name) {
        return yo.getID(name, "drawable");
    }

    public static int intAnim(String name) {
        return yo.getID(name, "anim");
    }

    public static int dpToPx(float dp) {
        // Rounds to the nearest pixel; at density 2.75, 10 dp is 27.5, which rounds to 28.
        return Math.round(dp * yo.getCtx().getResources().getDisplayMetrics().density);
    }

    public static boolean ISTESTMODE() {
        return Prefs.getBoolean("key_test_mode", false);
    }

    public static android.graphics.drawable.Drawable colorDrawable(String name, int color, android.graphics.PorterDuff.Mode mode) {
        // mutate gives this drawable its own state, so the color filter does not tint other uses
        // of the same resource.
        android.graphics.drawable.Drawable d = yo.getCtx().getDrawable(intDrawable(name)).mutate();
        d.setColorFilter(color, mode);
        return d;
    }
}
