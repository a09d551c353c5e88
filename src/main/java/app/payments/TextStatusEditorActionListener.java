/*
 * Keyboard action handler for the text status editor. A send action calls the composer's submit,
 * the same call TextStatusSubmitClickListener makes on a click, so the keyboard and the button
 * submit the text the same way.
 */
package app.payments;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.brarevik.TextStatusComposerActivity;

public final class TextStatusEditorActionListener implements TextView.OnEditorActionListener {
    private final TextStatusComposerActivity activity;

    public TextStatusEditorActionListener(TextStatusComposerActivity textStatusComposerActivity) {
        this.activity = textStatusComposerActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only IME_ACTION_SEND submits and consumes the event; others get default handling.
        if (actionId != EditorInfo.IME_ACTION_SEND) {
            return false;
        }
        this.activity.submit();
        return true;
    }
}
