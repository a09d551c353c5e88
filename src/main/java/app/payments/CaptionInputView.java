/*
 * Layout that pairs a text field with a counter showing how many of the 1024 allowed characters
 * remain, and updates the counter on each edit.
 */
package app.payments;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CaptionInputView extends LinearLayout {
    public static final int MAX_LENGTH = 1024;
    public TextView textView;
    public TextView counterView;
    public final TextStyleHolder textStyleHolder = new TextStyleHolder();

    public CaptionInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are taken by position, so the layout must hold the text field first and the
        // counter second; any other order fails the casts or swaps the two roles.
        textView = (TextView) getChildAt(0);
        counterView = (TextView) getChildAt(1);
        textView.addTextChangedListener(new ViewTextWatcher(this));
    }

    public void handleTextChanged(Editable s) {
        // Shows the limit minus the current length, e.g. 1000 typed characters display 24 and 1030
        // display -6.
        counterView.setText(String.valueOf(MAX_LENGTH - s.length()));
    }
}
