package com.brarevik.status.playback;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import com.brarevik.MessageReplyActivity;

import app.payments.StatusReplyLayoutListener;

public class StatusReplyActivity extends MessageReplyActivity {
    private View root;
    public final Runnable scrollRunnable = () -> {
        if (entry.getLayout() != null) {
            entry.bringPointIntoView(entry.getSelectionEnd());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        root = findViewById(android.R.id.content);
        root.getViewTreeObserver().addOnGlobalLayoutListener(new StatusReplyLayoutListener(this));
    }

    public void adjustLayout() {
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int[] location = new int[2];
        root.getLocationInWindow(location);
        int covered = Math.max(0, location[1] + root.getHeight() - visible.bottom);
        if (covered != root.getPaddingBottom()) {
            root.setPadding(0, 0, 0, covered);
        }
    }
}
