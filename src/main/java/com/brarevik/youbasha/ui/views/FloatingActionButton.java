/*
 * Returns the FAB icon color from others.getColor under ModFabIconColor, with white as the
 * fallback.
 */
package com.brarevik.youbasha.ui.views;

import android.graphics.Color;

import com.brarevik.youbasha.others;

public class FloatingActionButton {

    public static int getFABIconsColor() {
        return others.getColor("ModFabIconColor", Color.WHITE);
    }
}
