/*
 * Picks the conversations row layout from the key_row_style setting and reads the grid flag.
 */
package id.nusantara.value;

import com.brarevik.yo.yo;

import id.nusantara.utils.Prefs;

public class Row {

    public static int getConversationsRow(int def) {
        int style = Prefs.getInt("key_row_style", 0);
        // Style 0 keeps def; style 2 looks up conversations_row_2, and a non-positive ID from that
        // lookup also falls back to def.
        int id = style == 0 ? 0 : yo.getID("conversations_row_" + style, "layout");
        return id > 0 ? id : def;
    }

    public static boolean isGrid() {
        return Prefs.getBoolean("key_grid_mode", false);
    }
}
