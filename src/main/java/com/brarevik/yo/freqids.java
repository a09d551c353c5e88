/*
 * Maps a fixed set of names to compiled resource ids, three view ids and one color, and returns -1
 * for any name not in the table, so callers must test for -1 rather than 0.
 */
package com.brarevik.yo;

import com.brarevik.R;

import java.util.HashMap;

public class freqids {

    private static final HashMap<String, Integer> IDS = new HashMap<>();

    static {
        IDS.put("container", R.id.container);
        IDS.put("div2", R.id.div2);
        IDS.put("fab", R.id.fab);
        IDS.put("msgStatusReadTint", R.color.msgStatusReadTint);
    }

    public static int getId(String name) {
        Integer id = IDS.get(name);
        return id == null ? -1 : id;
    }
}
