package com.brarevik;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A label that shows text with emoji.
 */
public class TextEmojiLabel extends TextView {
    public TextEmojiLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
