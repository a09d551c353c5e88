/*
 * Gallery button handler for the QR scan fragment. When the host is a ContactQrActivity, it sets
 * openedGalleryPicker and starts GalleryPickerLauncher for a result with request code 2. Any other
 * host ignores the click.
 */
package app.payments;

import android.content.Intent;
import android.view.View;

import com.brarevik.gallerypicker.GalleryPickerLauncher;
import com.brarevik.qrcode.contactqr.ContactQrActivity;
import com.brarevik.qrcode.contactqr.ContactQrScanCodeFragment;

public final class ContactQrGalleryClickListener implements View.OnClickListener {
   private final ContactQrScanCodeFragment fragment;

   public ContactQrGalleryClickListener(ContactQrScanCodeFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      HostActivity hostActivity = this.fragment.getHostActivity();
      if (hostActivity instanceof ContactQrActivity) {
         ContactQrActivity activity = (ContactQrActivity) hostActivity;
         Intent intent = new Intent(activity, GalleryPickerLauncher.class);
         // The flag is set before the picker is started.
         activity.openedGalleryPicker = true;
         activity.startActivityForResult(intent, 2);
      }
   }
}
