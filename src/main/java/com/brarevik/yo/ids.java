/*
 * Looks up a drawable by name in the yo.mpack package at run time and turns getIdentifier's 0,
 * meaning not found, into -1.
 */
package com.brarevik.yo;

public class ids {

    public static int getId(String name) {
        int id = yo.getCtx().getResources().getIdentifier(name, "drawable", yo.mpack);
        return id == 0 ? -1 : id;
    }
}
