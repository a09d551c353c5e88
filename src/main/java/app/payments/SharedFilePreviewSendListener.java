/*
 * Sends the previewed file. On click it hands the fragment's file, recipients and caption to the
 * fragment's listener, then dismisses the dialog, so the fields are read before the dialog goes
 * away.
 */
package app.payments;

import android.view.View;

import com.brarevik.SharedFilePreviewDialogFragment;

public final class SharedFilePreviewSendListener implements View.OnClickListener {
    private final SharedFilePreviewDialogFragment fragment;

    public SharedFilePreviewSendListener(SharedFilePreviewDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SharedFilePreviewDialogFragment preview = this.fragment;
        preview.listener.sendFile(preview.file, preview.recipients, preview.caption);
        preview.dismissDialog(false, false);
    }
}
