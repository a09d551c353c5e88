/*
 * Copies the text into a spannable builder and colors each occurrence of the field's placeholder
 * character with the code-input hint color. All other characters stay unstyled.
 */
package app.payments;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.brarevik.CodeInputField;
import com.brarevik.R;

/**
 * Renders the placeholder characters of a {@link CodeInputField} in the hint
 * color.
 */
public final class CodeInputHintStyler implements TextStyler2 {

    private final CodeInputField field;

    public CodeInputHintStyler(CodeInputField field) {
        this.field = field;
    }

    @Override
    public SpannableStringBuilder styleHints(String text) {
        SpannableStringBuilder styled = new SpannableStringBuilder(text);
        // Each match gets its own one-character span. For "1-3" with '-' as the placeholder, only
        // the range 1 to 2 is colored.
        for (int i = 0; i < styled.length(); i++) {
            if (styled.charAt(i) == field.placeholderChar) {
                styled.setSpan(
                        new ForegroundColorSpan(ColorResolver.getColor(field.getContext(), R.color.code_input_hint_color)),
                        i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return styled;
    }
}
