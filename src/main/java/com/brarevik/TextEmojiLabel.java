package com.brarevik;

import java.util.Locale;

import java.util.List;

import app.payments.AccessibilityHelper;

import android.text.style.BackgroundColorSpan;

import android.text.SpannableString;

import android.graphics.Color;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextEmojiLabel extends TextView {
    public TextEmojiLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private AccessibilityHelper accessibilityHelper;

    public void setAccessibilityHelper(AccessibilityHelper helper) {
        accessibilityHelper = helper;
    }

    public void setText(CharSequence text, List terms, boolean wholeWords, int highlightColor) {
        SpannableString marked = new SpannableString(text == null ? "" : text);
        String lower = marked.toString().toLowerCase(Locale.ROOT);
        if (terms != null) {
            for (Object term : terms) {
                String t = (String) term;
                for (int i = lower.indexOf(t); t.length() > 0 && i >= 0; i = lower.indexOf(t, i + t.length())) {
                    if (!wholeWords || i == 0 || !Character.isLetterOrDigit(lower.charAt(i - 1))) {
                        marked.setSpan(new BackgroundColorSpan(highlightColor != 0 ? highlightColor : Color.YELLOW), i, i + t.length(), 0);
                    }
                }
            }
        }
        setText(marked);
    }
}
