package com.brarevik;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.List;

public class MediaCard extends LinearLayout {
    public final TextView countView;
    public final TextView itemsView;
    public final TextView durationView;
    public final TextView timeView;

    public MediaCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        countView = new TextView(context);
        itemsView = new TextView(context);
        durationView = new TextView(context);
        timeView = new TextView(context);
        addView(countView);
        addView(itemsView);
        addView(durationView);
        addView(timeView);
    }

    public void setItems(List items) {
        countView.setText(getResources().getQuantityString(R.plurals.media_card_count, items.size(), items.size()));
        StringBuilder names = new StringBuilder();
        for (Object path : items) {
            names.append(names.length() == 0 ? "" : ", ").append(new File((String) path).getName());
        }
        itemsView.setText(names);
    }

    public void setDuration(long durationMs) {
        durationView.setText(getResources().getString(R.string.media_card_duration,
                DateUtils.formatElapsedTime(durationMs / 1000)));
    }

    public void setTime(long timestamp) {
        timeView.setText(getResources().getString(R.string.media_card_time,
                DateUtils.formatDateTime(getContext(), timestamp, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME)));
    }
}
