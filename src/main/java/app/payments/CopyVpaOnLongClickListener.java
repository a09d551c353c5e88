/*
 * Long-press handler on the settings screen that copies the given VPA string to the system
 * clipboard and confirms the copy with a long toast.
 */
package app.payments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import com.brarevik.R;
import com.brarevik.payments.ui.IndiaUpiPaymentSettingsActivity;

public final class CopyVpaOnLongClickListener implements View.OnLongClickListener {
    private final IndiaUpiPaymentSettingsActivity activity;
    private final String vpa;
    public CopyVpaOnLongClickListener(IndiaUpiPaymentSettingsActivity activity, String vpa) {
        this.activity = activity;
        this.vpa = vpa;
    }

    public final boolean onLongClick(View v) {
        ClipboardManager clipboardManager = activity.clipboardHelper.getClipboardManager();
        // With no clipboard manager, nothing is copied and no toast is shown, but the press is
        // still reported as handled.
        if (clipboardManager != null) {
            // The VPA serves as both the clip's label and its text.
            clipboardManager.setPrimaryClip(ClipData.newPlainText(vpa, vpa));
            activity.toastHandler.showToast(activity.stringResources.getString(R.string.vpa_copied_to_clipboard), Toast.LENGTH_LONG);
        }
        // Returning true marks the long press as consumed in every case, so no ordinary click
        // follows it.
        return true;
    }
}
