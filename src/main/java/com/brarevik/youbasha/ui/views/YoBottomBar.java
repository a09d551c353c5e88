package com.brarevik.youbasha.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class YoBottomBar extends LinearLayout {

    public YoBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBadgeValue(int tab, String value) {
        TextView badge = findViewWithTag("badge" + tab);
        if (badge == null) {
            return;
        }
        badge.setVisibility(value == null ? View.GONE : View.VISIBLE);
        badge.setText(value == null ? "" : value);
    }
}
