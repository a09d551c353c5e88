/*
 * Torch button handler. When the scanner supports flash and has an open camera, it flips torchOn
 * and writes the matching flash mode into the camera parameters. It then refreshes the flash
 * button.
 */
package app.payments;

import android.hardware.Camera;
import android.view.View;

import com.brarevik.qrcode.QrScannerView;
import com.brarevik.qrcode.contactqr.ContactQrScanCodeFragment;

public final class ContactQrTorchClickListener implements View.OnClickListener {
   private final ContactQrScanCodeFragment fragment;

   public ContactQrTorchClickListener(ContactQrScanCodeFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      QrScannerView scannerView = fragment.scannerView;
      boolean flashSupported = scannerView.flashSupported;
      if (flashSupported) {
         Camera camera = scannerView.camera;
         if (camera != null && flashSupported) {
            // XOR with true flips the flag, and the flash mode below is chosen from the new value.
            scannerView.torchOn ^= true;
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(scannerView.torchOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            scannerView.camera.setParameters(parameters);
         }
         // The button is refreshed whenever flash is supported, even when no camera is open.
         fragment.updateFlashButton();
      }
   }
}
