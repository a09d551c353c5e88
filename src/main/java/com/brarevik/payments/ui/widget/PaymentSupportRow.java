/*
 * Vertical row view that inflates a two-line layout, fills the title from the android:text XML
 * attribute, and lets callers set the title and subtitle and read the subtitle back.
 */
package com.brarevik.payments.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.brarevik.R;

public class PaymentSupportRow extends LinearLayout {
    private final TextView text;
    private final TextView subText;

    public PaymentSupportRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.payment_support_row, this, true);
        text = findViewById(R.id.title);
        subText = findViewById(R.id.subtitle);
        // Only android:text is requested, so index 0 of the TypedArray is that attribute; when it
        // is absent getText returns null and the title is left empty.
        android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.text});
        text.setText(a.getText(0));
        // The TypedArray goes back to the framework pool here, so every read from it must happen
        // before this line.
        a.recycle();
    }

    public void setText(CharSequence value) {
        text.setText(value);
    }

    public void setSubText(String value) {
        subText.setText(value);
    }

    public CharSequence getSubText() {
        return subText.getText();
    }
}
