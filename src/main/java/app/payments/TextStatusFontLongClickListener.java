/*
 * A long press on the font control cycles the composer's font backwards through
 * StatusStyleUtils.FONTS. It applies the matching typeface to the text entry and shows a toast
 * naming the font. fontIndex is assigned inside the getTypeface call, so the typeface and the
 * later label lookup both use the new font.
 */
package app.payments;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.brarevik.TextStatusComposerActivity;

public final class TextStatusFontLongClickListener implements View.OnLongClickListener {
    private final TextStatusComposerActivity activity;

    public TextStatusFontLongClickListener(TextStatusComposerActivity textStatusComposerActivity) {
        this.activity = textStatusComposerActivity;
    }

    @Override
    public final boolean onLongClick(View view) {
        TextStatusComposerActivity textStatusComposerActivity = this.activity;
        int font = textStatusComposerActivity.fontIndex;
        int[] fonts = StatusStyleUtils.FONTS;
        // step back to the previous font, wrapping around at the start
        int index = StatusStyleUtils.indexOf(fonts, font);
        // Example with four fonts: index 2 becomes 1, while index 0 or any lower value becomes 4
        // and then 3, the last font.
        if (index <= 0) {
            index = fonts.length;
        }
        index--;
        Typeface typeface = StatusStyleUtils.getTypeface(textStatusComposerActivity, textStatusComposerActivity.fontIndex = fonts[index]);
        TextView textView = textStatusComposerActivity.fontButton;
        textStatusComposerActivity.entry.setTypeface(typeface);
        String label = textStatusComposerActivity.stringResolver.getString(TextStatusComposerActivity.FONT_LABEL_IDS[StatusStyleUtils.indexOf(StatusStyleUtils.FONTS, textStatusComposerActivity.fontIndex)]);
        ActivityHelper.showToast(textStatusComposerActivity, textStatusComposerActivity.anchorView, label);
        return true;
    }
}
