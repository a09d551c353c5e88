/*
 * Tap handler on the scanner preview that forgets the last scanned code and, while a camera is
 * open, restarts autofocus at once.
 */
package app.payments;

import android.os.Handler;
import android.view.View;

import com.brarevik.qrcode.QrScannerView;
import com.brarevik.qrcode.contactqr.ContactQrScanCodeFragment;

public final class ContactQrFocusClickListener implements View.OnClickListener {
   private final ContactQrScanCodeFragment fragment;

   public ContactQrFocusClickListener(ContactQrScanCodeFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      // Clearing lastScannedCode lets the same code be reported again, because
      // ContactQrFrameDecodeTask skips a code equal to it.
      fragment.lastScannedCode = null;
      QrScannerView scannerView = fragment.scannerView;
      if (scannerView.camera != null) {
         // Drop the scheduled focus and focus again right away
         Handler handler = scannerView.handler;
         // Cancels the scheduled autofocus runnable on the scanner's handler if it has one,
         // otherwise on the view's own queue.
         if (handler != null) {
            handler.removeCallbacks(scannerView.autoFocusRunnable);
         } else {
            scannerView.removeCallbacks(scannerView.autoFocusRunnable);
         }
         // cancelAutoFocus stops any focus in progress before the new autoFocus call starts.
         scannerView.camera.cancelAutoFocus();
         scannerView.camera.autoFocus(scannerView.autoFocusCallback);
      }
   }
}
