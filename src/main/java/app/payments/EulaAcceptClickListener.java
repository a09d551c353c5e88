/*
 * EULA accept handler that removes dialog 6. It then shows dialog 8 when DeviceState.isRestricted
 * returns true, and otherwise resets dialogState to 0.
 */
package app.payments;

import android.content.DialogInterface;

import com.brarevik.registration.EULA;

public final class EulaAcceptClickListener implements DialogInterface.OnClickListener {
   private final EULA eula;

   public EulaAcceptClickListener(EULA eula) {
      this.eula = eula;
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int which) {
      EULA eula = this.eula;
      DialogUtils.removeDialog(eula, 6);
      if (DeviceState.isRestricted()) {
         DialogUtils.showDialog(eula, 8);
         // Returning here leaves dialogState unchanged while dialog 8 is shown.
         return;
      }
      eula.dialogState = 0;
   }
}
