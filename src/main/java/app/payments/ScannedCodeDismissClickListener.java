/*
 * Click handler that closes the scanned-code dialog by calling dismissDialog with false for both
 * flags, the same call the action button makes.
 */
package app.payments;

import android.view.View;

import com.brarevik.qrcode.contactqr.ScannedCodeDialogFragment;

public final class ScannedCodeDismissClickListener implements View.OnClickListener {
   private final ScannedCodeDialogFragment dialog;

   public ScannedCodeDismissClickListener(ScannedCodeDialogFragment dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      this.dialog.dismissDialog(false, false);
   }
}
