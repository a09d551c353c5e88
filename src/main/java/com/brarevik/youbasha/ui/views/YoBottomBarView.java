/*
 * Marks as selected the bar item whose content description equals the tab value and clears all the
 * others. Returns early when there is no home activity or its bar view is not a ViewGroup.
 */
package com.brarevik.youbasha.ui.views;

import android.view.View;
import android.view.ViewGroup;

import com.brarevik.yo.yo;

public class YoBottomBarView {

    public static void tabChanged(int tab) {
        if (yo.Homeac == null || !(yo.Homeac.yoBottomBarView instanceof ViewGroup)) {
            return;
        }
        ViewGroup bar = (ViewGroup) yo.Homeac.yoBottomBarView;
        for (int i = 0; i < bar.getChildCount(); i++) {
            View item = bar.getChildAt(i);
            // With YoBottomBar's numbering, tab 200 selects the first item; a value that matches
            // nothing deselects every item.
            item.setSelected(String.valueOf(tab).equals(item.getContentDescription()));
        }
    }
}
