/*
 * Listener holding one EULA activity. Its response does not depend on which button was pressed or
 * on which dialog raised the click.
 */
package app.payments;

import android.content.DialogInterface;

import com.brarevik.registration.EULA;

public final class EulaManagedDevicesClickListener implements DialogInterface.OnClickListener {
   private final EULA eula;

   public EulaManagedDevicesClickListener(EULA eula) {
      this.eula = eula;
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int which) {
      // Shows dialog 7 without removing any dialog itself.
      DialogUtils.showDialog(this.eula, 7);
   }
}
