/*
 * EditText subclass with a public textBounds field, unset by these constructors.
 */
package com.brarevik;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.EditText;

public class WaEditText extends EditText {
    public Rect textBounds;

    public WaEditText(Context context) {
        super(context);
    }

    public WaEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
