/*
 * When the emoji popup closes, sets the composer's emoji button to the ic_emoji_solid icon. This
 * happens on every dismissal, whichever way the popup was closed.
 */
package app.payments;

import android.widget.PopupWindow;

import com.brarevik.R;
import com.brarevik.TextStatusComposerActivity;

public final class TextStatusEmojiDismissListener implements PopupWindow.OnDismissListener {
    private final TextStatusComposerActivity activity;

    public TextStatusEmojiDismissListener(TextStatusComposerActivity textStatusComposerActivity) {
        this.activity = textStatusComposerActivity;
    }

    @Override
    public final void onDismiss() {
        this.activity.emojiButton.setImageResource(R.drawable.ic_emoji_solid);
    }
}
