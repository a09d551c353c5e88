/*
 * Looks up the primary and fab_normal color resources through yo.getCtx().getColor and returns
 * them as color ints.
 */
package com.brarevik.yo;

import com.brarevik.R;

public class ColorStore {

    public static int getPrimaryColor() {
        return yo.getCtx().getColor(R.color.primary);
    }

    public static int getFabColorNormal() {
        return yo.getCtx().getColor(R.color.fab_normal);
    }
}
