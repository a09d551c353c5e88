/*
 * Frame layout for chat info screens. Once inflated, it finds its photo and list children and uses
 * the list as its main view.
 */
package com.brarevik;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ListView;

public class ChatInfoLayout extends FrameLayout {

    public ListView listView;
    public android.view.View photoView;
    public android.view.View mainView;

    public ChatInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        photoView = findViewById(R.id.photo);
        listView = findViewById(R.id.list);
        mainView = listView;
    }
}
