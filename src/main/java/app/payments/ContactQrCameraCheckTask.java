/*
 * On the contact QR screen, shows a long toast when a video call is in progress. Then, if the host
 * is a ContactQrActivity, it scrolls the pager with animation to the position for page 0.
 */
package app.payments;

import android.widget.Toast;

import com.brarevik.R;
import com.brarevik.qrcode.contactqr.ContactQrActivity;

public final class ContactQrCameraCheckTask implements Runnable {
   private final ContactQrHost host;

   public ContactQrCameraCheckTask(ContactQrHost host) {
      this.host = host;
   }

   @Override
   public final void run() {
      if (host.fragment.callChecker.isInVideoCall()) {
         host.fragment.globalUi.showToast(R.string.error_camera_disabled_during_video_call, Toast.LENGTH_LONG);
      }
      // The page switch happens whether or not the toast was shown.
      HostActivity hostActivity = host.fragment.getHostActivity();
      if (hostActivity instanceof ContactQrActivity) {
         ContactQrActivity activity = (ContactQrActivity) hostActivity;
         activity.viewPager.setCurrentItem(activity.getPagePosition(0), true);
      }
   }
}
