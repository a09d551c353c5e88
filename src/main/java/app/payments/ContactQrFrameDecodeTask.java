/*
 * Decodes one camera preview frame for the contact QR scanner. It crops the frame to a centred
 * window, binarizes it and runs the fragment's QR decoder. A new code is passed to
 * ContactQrActivity.handleScannedCode, and a toast is shown if the activity rejects it. An
 * accepted code marks the result as handled and cancels the scan timeout.
 */
package app.payments;

import android.hardware.Camera;
import android.widget.Toast;

import com.brarevik.R;
import com.brarevik.qrcode.contactqr.ContactQrActivity;
import com.brarevik.qrcode.contactqr.ContactQrScanCodeFragment;

public final class ContactQrFrameDecodeTask implements Runnable {
   private final QrPreviewCallback previewCallback;
   private final byte[] frameData;

   public ContactQrFrameDecodeTask(QrPreviewCallback previewCallback, byte[] frameData) {
      this.previewCallback = previewCallback;
      this.frameData = frameData;
   }

   @Override
   public final void run() {
      ContactQrScanCodeFragment fragment = previewCallback.fragment;
      Camera.Size size = fragment.scannerView.previewSize;
      // Decode only the central three quarters of the frame unless that gets smaller than 320 pixels
      int width = size.width;
      // Multiplying by three and shifting right by two gives three quarters: a 640-pixel width
      // crops to 480. A 400-pixel width gives 300, which is under 320, so the full width is kept.
      int cropWidth = width * 3 >> 2;
      if (cropWidth < 320) {
         cropWidth = width;
      }
      int height = size.height;
      int cropHeight = height * 3 >> 2;
      if (cropHeight < 320) {
         cropHeight = height;
      }
      // The offsets centre the window: (640 - 480) >> 1 leaves 80 pixels on each side.
      YuvFrameSource source = new YuvFrameSource(frameData, width, height, width - cropWidth >> 1,
            height - cropHeight >> 1, cropWidth, cropHeight, false);
      FrameBitmap bitmap = new FrameBitmap(new FrameBinarizer(source));
      // result stays null when the decoder throws DecodeException, which skips everything below.
      DecodeResult result = null;
      try {
         result = ((QrDecoder) fragment.qrDecoder).decode(bitmap, null);
      } catch (DecodeException e) {
         // No code in this frame
      }
      // Results are ignored while scanPaused is set.
      if (result != null && !fragment.scanPaused) {
         String code = result.text;
         LogHelper.logWithValue("ContactQrActivity/result ", code);
         // Repeated frames of the same code are dropped by comparing each code with
         // lastScannedCode.
         if (code != null && !code.equals(fragment.lastScannedCode)) {
            fragment.lastScannedCode = code;
            HostActivity activity = fragment.getHostActivity();
            Asserts.assertNotNull(activity);
            if (!((ContactQrActivity) activity).handleScannedCode(code, true, 2)) {
               fragment.globalUi.showToast(R.string.contact_qr_scan_gallery_no_code, Toast.LENGTH_LONG);
               return;
            }
            fragment.resultHandled = true;
            // Removing scanTimeoutRunnable keeps the timeout from firing after a successful scan.
            fragment.globalUi.handler.removeCallbacks(fragment.scanTimeoutRunnable);
         }
      }
   }
}
