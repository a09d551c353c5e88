/*
 * Bottom bar inflated from XML whose children are tab items. After inflation it drops the second
 * item when groups have no separate page. It then numbers the remaining items from 1, tags each
 * item's badge view, and makes a tap select that page. setBadgeValue later finds badges by that
 * number.
 */
package com.brarevik.youbasha.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevik.yo.yo;

public class YoBottomBar extends LinearLayout {

    public YoBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Items follow the pages: no Groups item unless groups have their own page; a tap opens the item's page. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (!yo.isGrpSeparateEnabled()) {
            // Must run before the loop so the remaining items are numbered without gaps; the
            // layout needs at least two children.
            removeViewAt(1);
        }
        for (int i = 0; i < getChildCount(); i++) {
            ViewGroup item = (ViewGroup) getChildAt(i);
            int page = i + 1;
            // The content description stores page * 100 + 100, so page 1 gives "200" and page 3
            // gives "400"; YoBottomBarView.tabChanged compares its tab value with this string.
            item.setContentDescription(String.valueOf(page * 100 + 100));
            ((ViewGroup) item.getChildAt(1)).getChildAt(1).setTag("badge" + page);
            // page is a new variable on each pass, so each listener keeps its own number.
            item.setOnClickListener(v -> yo.Homeac.deltaSelectPage(page));
        }
    }

    public void setBadgeValue(int tab, String value) {
        TextView badge = findViewWithTag("badge" + tab);
        // Tab numbers with no tagged badge are ignored.
        if (badge == null) {
            return;
        }
        // null or "0" hide the badge; any other text, including an empty string, shows it.
        badge.setVisibility(value == null || value.equals("0") ? View.GONE : View.VISIBLE);
        badge.setText(value == null ? "" : value);
    }
}
