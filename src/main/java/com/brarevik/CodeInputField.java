/*
 * Edit text for a six-digit code that shows unfilled places with a placeholder character. getCode
 * keeps only the digits and cuts them to six. setCode pads the code with placeholders, styles it
 * and puts the cursor after the code. isRendered tells whether the current text is exactly that
 * padded form, and shake moves the field sideways with an animator.
 */
package com.brarevik;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import app.payments.CodeInputAnimationListener;
import app.payments.CodeInputHintStyler;
import app.payments.CodeInputSelectEndListener;

public class CodeInputField extends EditText {
    public static final int CODE_LENGTH = 6;
    public char placeholderChar = '\u2013';
    public ValueAnimator shakeAnimator;

    public CodeInputField(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new CodeInputSelectEndListener(this));
    }

    public String getCode() {
        // For example, "12–3" gives "123", and "12345678" gives "123456".
        String digits = getText().toString().replaceAll("[^0-9]", "");
        return digits.length() > CODE_LENGTH ? digits.substring(0, CODE_LENGTH) : digits;
    }

    public void setCode(String code) {
        setText(new CodeInputHintStyler(this).styleHints(render(code)));
        // The cursor goes after the code and before the placeholders.
        setSelection(code.length());
    }

    /**
     * Renders the extracted digits and compares the result with the text. "12––––" passes, while
     * "12" alone or "1a2–––" does not, because each renders to "12––––".
     */
    public boolean isRendered() {
        return getText().toString().equals(render(getCode()));
    }

    private String render(String code) {
        StringBuilder text = new StringBuilder(code);
        // Text of six or more characters is returned unpadded.
        while (text.length() < CODE_LENGTH) {
            text.append(placeholderChar);
        }
        return text.toString();
    }

    public void shake() {
        // end() jumps the running animator to its final value, which is the x it started from.
        if (shakeAnimator != null) {
            shakeAnimator.end();
        }
        float x = getX();
        // Offsets of -20, +20, -10 and +10 around x over 400 ms, ending back at x.
        shakeAnimator = ValueAnimator.ofFloat(x, x - 20, x + 20, x - 10, x + 10, x);
        shakeAnimator.setDuration(400);
        shakeAnimator.addUpdateListener(new CodeInputAnimationListener(this));
        shakeAnimator.start();
    }
}
