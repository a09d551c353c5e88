/*
 * Applies a fetched link preview to the share dialog, either showing its title and description or
 * hiding the preview area.
 */
package app.payments;

import android.view.View;
import android.widget.TextView;

import com.brarevik.R;
import com.brarevik.SharedTextPreviewDialogFragment;

public class SharedTextPreviewCallback implements LinkPreviewCallback {
    public final SharedTextPreviewDialogFragment fragment;

    public SharedTextPreviewCallback(SharedTextPreviewDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPreview(String url, LinkPreview preview) {
        // A result for any url other than the dialog's current one is ignored as stale.
        if (!url.equals(fragment.url)) {
            return;
        }
        fragment.linkPreview = preview;
        // A null preview hides the area and clears its text.
        fragment.previewLayout.setVisibility(preview == null ? View.GONE : View.VISIBLE);
        ((TextView) fragment.previewLayout.findViewById(R.id.share_preview_text))
                .setText(preview == null ? null : preview.title + "\n" + preview.description);
    }
}
