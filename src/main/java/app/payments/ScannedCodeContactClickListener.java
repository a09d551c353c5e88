/*
 * Click handler that opens the contact info screen for the scanned-code dialog's contact. It
 * passes the dialog's host activity and null as the third argument.
 */
package app.payments;

import android.view.View;

import com.brarevik.qrcode.contactqr.ScannedCodeDialogFragment;

public final class ScannedCodeContactClickListener implements View.OnClickListener {
   private final ScannedCodeDialogFragment dialog;

   public ScannedCodeContactClickListener(ScannedCodeDialogFragment dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      ScannedCodeDialogFragment dialog = this.dialog;
      com.brarevik.ContactInfo.open(dialog.contact, dialog.getHostActivity(), null);
   }
}
