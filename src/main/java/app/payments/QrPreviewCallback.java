/*
 * Camera preview callback for the contact QR scanner. It wraps each frame in a
 * ContactQrFrameDecodeTask and posts it to the fragment's handler, so decoding runs there and not
 * inside the callback.
 */
package app.payments;

import android.hardware.Camera;

import com.brarevik.qrcode.contactqr.ContactQrScanCodeFragment;

public class QrPreviewCallback implements Camera.PreviewCallback {
   public final ContactQrScanCodeFragment fragment;

   public QrPreviewCallback(ContactQrScanCodeFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onPreviewFrame(byte[] frameData, Camera camera) {
      this.fragment.handler.post(new ContactQrFrameDecodeTask(this, frameData));
   }
}
