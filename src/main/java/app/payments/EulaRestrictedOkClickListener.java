/*
 * OK handler for EULA dialog 8. It removes the dialog and resets dialogState to 0, the value the
 * accept handler sets when the device is not restricted.
 */
package app.payments;

import android.content.DialogInterface;

import com.brarevik.registration.EULA;

public final class EulaRestrictedOkClickListener implements DialogInterface.OnClickListener {
   private final EULA eula;

   public EulaRestrictedOkClickListener(EULA eula) {
      this.eula = eula;
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int which) {
      EULA eula = this.eula;
      DialogUtils.removeDialog(eula, 8);
      eula.dialogState = 0;
   }
}
