package app.payments;

import android.text.SpannableStringBuilder;

/** Styles the placeholders in a text. */
public interface TextStyler2 {
    SpannableStringBuilder styleHints(String text);
}
