/*
 * Contract for building a styled SpannableStringBuilder from plain text.
 */
package app.payments;

import android.text.SpannableStringBuilder;

public interface TextStyler2 {
    SpannableStringBuilder styleHints(String text);
}
