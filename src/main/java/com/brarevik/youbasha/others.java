package com.brarevik.youbasha;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.View;

import com.brarevik.yo.shp;
import com.brarevik.yo.yo;

/**
 * Reads user-chosen colors from the mod preferences and applies them to views, menu icons and the
 * system bars. A color counts only when the boolean stored under Tools.CHECK(key) is true;
 * otherwise the caller's default is returned.
 */
public class others {

    public static int mainBackground;

    public static void init() {
        // The color is cached once, so MainBKC sees a later change only after init is called
        // again.
        mainBackground = getColor("ModConBKColor", 0);
    }

    public static int getColor(String key, int def) {
        // Also returns the default when shp.prefs has not been set up yet.
        if (shp.prefs == null || !shp.prefs.getBoolean(id.nusantara.utils.Tools.CHECK(key), false)) {
            return def;
        }
        return shp.prefs.getInt(key, def);
    }

    public static void menuItemColor(MenuItem item) {
        Drawable icon = item.getIcon();
        if (icon != null) {
            icon.mutate().setColorFilter(yo.mainpagercolor(), PorterDuff.Mode.SRC_ATOP);
        }
    }

    public static void MainBKC(View view) {
        // 0 means no custom background is set, so the view keeps its own.
        if (view != null && mainBackground != 0) {
            view.setBackgroundColor(mainBackground);
        }
    }

    public static void setStatusNavBar(Activity ac) {
        ac.getWindow().setStatusBarColor(getColor("ModStatusBarColor", yo.getUniversalColor()));
        // The current navigation bar color is the default, so the bar is left unchanged when no
        // custom color is set.
        ac.getWindow().setNavigationBarColor(getColor("ModNavBarColor", ac.getWindow().getNavigationBarColor()));
    }
}
