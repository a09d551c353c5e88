/*
 * Sends the typed text from the shared-text preview. The entry text is normalized and trimmed, and
 * an empty result shows a toast and stops. Otherwise a bundle records whether the text came from a
 * URL and whether a preview is visible, and the listener receives the cleaned text and recipients
 * before the dialog closes.
 */
package app.payments;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.brarevik.BaseSharedPreviewDialogFragment;
import com.brarevik.R;
import com.brarevik.SharedTextPreviewDialogFragment;

public final class SharedTextSendListener implements View.OnClickListener {
    private final SharedTextPreviewDialogFragment fragment;

    public SharedTextSendListener(SharedTextPreviewDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SharedTextPreviewDialogFragment fragment = this.fragment;
        String text = fragment.textEntry.getText().toString();
        String cleaned = ActivityHelper.normalizeText(text).trim();
        // Input of only spaces trims to length 0, so the toast appears and the dialog stays open
        // with nothing sent.
        if (cleaned.length() <= 0) {
            fragment.toaster.show(R.string.no_empty_message, Toast.LENGTH_SHORT);
            return;
        }

        Bundle options = new Bundle();
        options.putBoolean("has_text_from_url", fragment.hasTextFromUrl);
        FrameLayout previewLayout = ((BaseSharedPreviewDialogFragment) fragment).previewLayout;
        // A missing preview layout counts the same as a hidden one, so load_preview is false.
        boolean shouldSendPreview = previewLayout != null && previewLayout.getVisibility() == View.VISIBLE;
        options.putBoolean("load_preview", shouldSendPreview);

        ((BaseSharedPreviewDialogFragment) fragment).listener
                .sendText(cleaned, ((BaseSharedPreviewDialogFragment) fragment).recipients, options);
        fragment.dismissDialog(false, false);
    }
}
