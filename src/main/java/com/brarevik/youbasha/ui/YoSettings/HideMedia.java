package com.brarevik.youbasha.ui.YoSettings;

import com.brarevik.yo.shp;

/** Which received media folders are kept out of the phone's gallery (settings in AllSettings). */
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
