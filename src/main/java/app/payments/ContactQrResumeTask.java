/*
 * Runnable that clears the fragment's pendingResume flag and then starts the camera preview.
 */
package app.payments;

import com.brarevik.qrcode.contactqr.ContactQrScanCodeFragment;

public final class ContactQrResumeTask implements Runnable {
   private final ContactQrScanCodeFragment fragment;

   public ContactQrResumeTask(ContactQrScanCodeFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      fragment.pendingResume = false;
      fragment.startPreview();
   }
}
