package app.payments;

import android.content.Context;
import android.text.Editable;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A caption box: the text field and a line telling how many characters are left.
 */
public class CaptionInputView extends LinearLayout {
    public static final int MAX_LENGTH = 1024;
    public final EditText textView;
    public final TextView counterView;
    public final TextStyleHolder textStyleHolder = new TextStyleHolder();

    public CaptionInputView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        textView = new EditText(context);
        counterView = new TextView(context);
        addView(textView);
        addView(counterView);
        textView.addTextChangedListener(new ViewTextWatcher(this));
    }

    /** Shows how many characters are left. */
    public void handleTextChanged(Editable s) {
        counterView.setText(String.valueOf(MAX_LENGTH - s.length()));
    }
}
