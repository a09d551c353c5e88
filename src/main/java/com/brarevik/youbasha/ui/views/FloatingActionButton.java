package com.brarevik.youbasha.ui.views;

import android.graphics.Color;

import com.brarevik.youbasha.others;

/** The home FAB's icon colour. */
public class FloatingActionButton {

    public static int getFABIconsColor() {
        return others.getColor("ModFabIconColor", Color.WHITE);
    }
}
