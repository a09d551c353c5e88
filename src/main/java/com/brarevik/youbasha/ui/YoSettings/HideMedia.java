/*
 * Reads three boolean preference flags through shp, one each for hiding images, videos and GIFs,
 * on every call.
 */
package com.brarevik.youbasha.ui.YoSettings;

import com.brarevik.yo.shp;

public class HideMedia {

    public static boolean isHideImages() {
        return shp.getBoolean("HideImages");
    }

    public static boolean isHideVideos() {
        return shp.getBoolean("HideVideos");
    }

    public static boolean isHideGIFs() {
        return shp.getBoolean("HideGIFs");
    }
}
