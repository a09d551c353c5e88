/*
 * Dialog button handler for ErrorDialogFragment that tells the fragment's listener the error
 * dialog was closed. If no listener is set, the click does nothing.
 */
package app.payments;

import android.content.DialogInterface;

import com.brarevik.qrcode.contactqr.ErrorDialogFragment;

public final class ErrorDialogClickListener implements DialogInterface.OnClickListener {
   private final ErrorDialogFragment dialog;

   public ErrorDialogClickListener(ErrorDialogFragment dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int which) {
      ErrorDialogListener listener = this.dialog.listener;
      if (listener != null) {
         listener.onErrorDialogClosed();
      }
   }
}
