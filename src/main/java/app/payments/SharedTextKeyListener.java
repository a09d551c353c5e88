package app.payments;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.brarevik.SharedTextPreviewDialogFragment;

/**
 * Lets the back key close the shared text preview.
 */
public final class SharedTextKeyListener implements DialogInterface.OnKeyListener {
    private final SharedTextPreviewDialogFragment fragment;

    public SharedTextKeyListener(SharedTextPreviewDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        SharedTextPreviewDialogFragment fragment = this.fragment;
        // onKey fires on both key down and key up. The first call dismisses, and the second finds
        // the dialog gone and returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK && fragment.dialog.isShowing()) {
            fragment.dialog.dismiss();
            return true;
        }
        return false;
    }
}
