/*
 * Runnable that calls the fragment's handleScanTimeout and sets resultHandled to true only after
 * that method returns.
 */
package app.payments;

import com.brarevik.qrcode.contactqr.ContactQrScanCodeFragment;

public final class ContactQrRetryTask implements Runnable {
   private final ContactQrScanCodeFragment fragment;

   public ContactQrRetryTask(ContactQrScanCodeFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      fragment.handleScanTimeout();
      fragment.resultHandled = true;
   }
}
