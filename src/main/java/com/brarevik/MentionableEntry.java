package com.brarevik;

import android.content.Context;
import android.util.AttributeSet;

public class MentionableEntry extends WaEditText {
    public MentionableEntry(Context context) {
        super(context);
    }

    public MentionableEntry(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getStringText() {
        return getText().toString();
    }
}
