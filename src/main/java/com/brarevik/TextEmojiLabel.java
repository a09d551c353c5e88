/*
 * Text view that highlights given search terms with background-color spans.
 */
package com.brarevik;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

import app.payments.AccessibilityHelper;

public class TextEmojiLabel extends TextView {
    public TextEmojiLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private AccessibilityHelper accessibilityHelper;

    public void setAccessibilityHelper(AccessibilityHelper helper) {
        accessibilityHelper = helper;
    }

    /**
     * Matches against a Locale.ROOT lowercased copy but uses each term as given, so a term
     * containing uppercase letters never matches; null text becomes empty, and a highlight color
     * of 0 means yellow.
     */
    public void setText(CharSequence text, List terms, boolean wholeWords, int highlightColor) {
        SpannableString marked = new SpannableString(text == null ? "" : text);
        String lower = marked.toString().toLowerCase(Locale.ROOT);
        if (terms != null) {
            for (Object term : terms) {
                String word = (String) term;
                // Empty terms are skipped, since indexOf("") would match at the same index
                // forever; each search resumes after the previous match, so "aa" in "aaa" marks
                // only 0 to 2.
                for (int i = lower.indexOf(word); word.length() > 0 && i >= 0; i = lower.indexOf(word, i + word.length())) {
                    // Whole-word mode checks only the character before a match: "cat" is skipped
                    // in "concat" but still marked in "cats".
                    if (!wholeWords || i == 0 || !Character.isLetterOrDigit(lower.charAt(i - 1))) {
                        marked.setSpan(new BackgroundColorSpan(highlightColor != 0 ? highlightColor : Color.YELLOW), i, i + word.length(), 0);
                    }
                }
            }
        }
        setText(marked);
    }
}
