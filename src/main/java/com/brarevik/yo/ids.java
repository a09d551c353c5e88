package com.brarevik.yo;

/**
 * Drawables of the chat look (bubbles, ticks) by name.
 */
public class ids {

    /** The drawable's id, -1 when the app has none of that name. */
    public static int getId(String name) {
        int id = yo.getCtx().getResources().getIdentifier(name, "drawable", yo.mpack);
        return id == 0 ? -1 : id;
    }
}
