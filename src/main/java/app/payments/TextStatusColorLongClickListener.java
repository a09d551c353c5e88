/*
 * A long press on the color control cycles the composer's background color backwards through
 * StatusStyleUtils.COLORS. It then paints the window with that color and shows a toast naming it.
 * The label is taken from COLOR_LABEL_IDS at the new color's index, so that array is read in step
 * with COLORS.
 */
package app.payments;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.brarevik.TextStatusComposerActivity;

public final class TextStatusColorLongClickListener implements View.OnLongClickListener {
    private final TextStatusComposerActivity activity;

    public TextStatusColorLongClickListener(TextStatusComposerActivity textStatusComposerActivity) {
        this.activity = textStatusComposerActivity;
    }

    @Override
    public final boolean onLongClick(View view) {
        TextStatusComposerActivity textStatusComposerActivity = this.activity;
        int color = textStatusComposerActivity.backgroundColor;
        int[] colors = StatusStyleUtils.COLORS;
        // step back to the previous color, wrapping around at the start
        int index = StatusStyleUtils.indexOf(colors, color);
        // Example with five colors: index 3 becomes 2, while index 0 or any lower value becomes 5
        // and then 4, the last color.
        if (index <= 0) {
            index = colors.length;
        }
        index--;
        textStatusComposerActivity.backgroundColor = colors[index];
        textStatusComposerActivity.getWindow().setBackgroundDrawable(new ColorDrawable(textStatusComposerActivity.backgroundColor));
        String label = textStatusComposerActivity.stringResolver.getString(TextStatusComposerActivity.COLOR_LABEL_IDS[StatusStyleUtils.indexOf(StatusStyleUtils.COLORS, textStatusComposerActivity.backgroundColor)]);
        ActivityHelper.showToast(textStatusComposerActivity, textStatusComposerActivity.anchorView, label);
        return true;
    }
}
