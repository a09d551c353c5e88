/*
 * Settles the keyboard and records where the shared-text entry sits on screen. It resets the
 * window's soft input mode and hides the keyboard once if a hide is pending. It then reapplies the
 * entry's text while keeping the cursor, and finally stores a screen rectangle running from the
 * entry's top-left down to the root view's top.
 */
package app.payments;

import android.content.Context;
import android.graphics.Rect;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.brarevik.BaseSharedPreviewDialogFragment;
import com.brarevik.MentionableEntry;
import com.brarevik.SharedTextPreviewDialogFragment;
import com.brarevik.WaEditText;

public final class SharedTextLayoutUpdater implements Runnable {
    private final SharedTextPreviewDialogFragment fragment;
    private final SoftInputState softInputState;

    public SharedTextLayoutUpdater(SharedTextPreviewDialogFragment fragment, SoftInputState softInputState) {
        this.fragment = fragment;
        this.softInputState = softInputState;
    }

    @Override
    public final void run() {
        SharedTextPreviewDialogFragment fragment = this.fragment;
        SoftInputState softInputState = this.softInputState;

        fragment.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // The pending flag is cleared right after hiding, so a later run does not hide the
        // keyboard again.
        if (softInputState.isPending()) {
            InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(fragment.textEntry.getWindowToken(), 0);
            softInputState.setPending(false);
        }

        // Selection bounds are captured before setText, because replacing the text would otherwise
        // move the cursor.
        int start = fragment.textEntry.getSelectionStart();
        int end = fragment.textEntry.getSelectionEnd();
        MentionableEntry entry = fragment.textEntry;
        entry.setText(entry.getStringText());
        // Restores the exact range captured above.
        fragment.textEntry.setSelection(start, end);

        int[] entryLocation = new int[2];
        fragment.textEntry.getLocationOnScreen(entryLocation);
        int[] rootLocation = new int[2];
        ((BaseSharedPreviewDialogFragment) fragment).rootView.getLocationOnScreen(rootLocation);
        WaEditText waEditText = fragment.textEntry;
        // The rectangle's bottom is the root view's top edge, not the entry's bottom. For example,
        // an entry at (10, 200) with width 300 and a root at y 900 gives Rect(10, 200, 310, 900).
        waEditText.textBounds = new Rect(entryLocation[0], entryLocation[1],
                entryLocation[0] + fragment.textEntry.getWidth(), rootLocation[1]);
    }
}
