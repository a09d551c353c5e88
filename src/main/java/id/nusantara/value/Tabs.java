package id.nusantara.value;

import id.nusantara.utils.Prefs;

/**
 * Tab settings of the home UI.
 */
public class Tabs {

    /** True when the Delta home uses the mod's bottom bar. */
    public static boolean isYoBottomBar() {
        return Prefs.getBoolean("key_yo_bottombar", true);
    }

    public static int setTabSelected() {
        return Prefs.getInt("key_tab_selected", id.nusantara.utils.Colors.setWarnaAksen());
    }

    public static int setUnselectsColor() {
        return Prefs.getInt("key_tab_unselected", 0xFF9E9E9E);
    }

    /** 1 when the groups page is absent, so the later pages move down by one. */
    public static int isGroupEnable() {
        return com.brarevik.yo.yo.isGrpSeparateEnabled() ? 0 : 1;
    }

    /** The groups page's offset from TAB.GROUP. */
    public static int isGroupTab() {
        return 0;
    }

    public static boolean idDeltaBottomBar() {
        return Prefs.getBoolean("key_delta_bottombar", true);
    }
}
