package com.brarevik;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import app.payments.CodeInputAnimationListener;
import app.payments.CodeInputHintStyler;
import app.payments.CodeInputSelectEndListener;

/** The field for the registration code: the digits typed so far, then a placeholder for each digit still to come. */
public class CodeInputField extends EditText {
    public static final int CODE_LENGTH = 6;
    public char placeholderChar = '\u2013';
    /** The last shake. */
    public ValueAnimator shakeAnimator;

    public CodeInputField(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new CodeInputSelectEndListener(this));
    }

    /** The digits in the field, placeholders left out. */
    public String getCode() {
        String digits = getText().toString().replaceAll("[^0-9]", "");
        return digits.length() > CODE_LENGTH ? digits.substring(0, CODE_LENGTH) : digits;
    }

    /** Shows the code with placeholders after it, the cursor after the last digit. */
    public void setCode(String code) {
        setText(new CodeInputHintStyler(this).styleHints(render(code)));
        setSelection(code.length());
    }

    /** Whether the field shows just what setCode would show. */
    public boolean isRendered() {
        return getText().toString().equals(render(getCode()));
    }

    private String render(String code) {
        StringBuilder text = new StringBuilder(code);
        while (text.length() < CODE_LENGTH) {
            text.append(placeholderChar);
        }
        return text.toString();
    }

    /** Shakes the field sideways: the code was wrong. A shake still running is ended first. */
    public void shake() {
        if (shakeAnimator != null) {
            shakeAnimator.end();
        }
        float x = getX();
        shakeAnimator = ValueAnimator.ofFloat(x, x - 20, x + 20, x - 10, x + 10, x);
        shakeAnimator.setDuration(400);
        shakeAnimator.addUpdateListener(new CodeInputAnimationListener(this));
        shakeAnimator.start();
    }
}
