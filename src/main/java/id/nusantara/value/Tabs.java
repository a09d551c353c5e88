/*
 * Tab bar settings: two bottom bar flags that are on by default, selected and unselected tab
 * colors, and tab index offsets.
 */
package id.nusantara.value;

import id.nusantara.utils.Prefs;

public class Tabs {

    public static boolean isYoBottomBar() {
        return Prefs.getBoolean("key_yo_bottombar", true);
    }

    public static int selectedTabColor() {
        return Prefs.getInt("key_tab_selected", id.nusantara.utils.Colors.warnaAksen());
    }

    public static int unselectedTabColor() {
        return Prefs.getInt("key_tab_unselected", 0xFF9E9E9E);
    }

    public static int missingGroupTab() {
        // 1 when groups have no separate page and 0 when they do, matching YoBottomBar dropping
        // its second item in the first case.
        return com.brarevik.yo.yo.isGrpSeparateEnabled() ? 0 : 1;
    }

    public static int isGroupTab() {
        return 0;
    }

    public static boolean isDeltaBottomBar() {
        return Prefs.getBoolean("key_delta_bottombar", true);
    }
}
