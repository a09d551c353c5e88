/*
 * Cancel handler for EULA dialog 7. It removes that dialog and shows dialog 8, the same dialog the
 * accept handler shows when DeviceState.isRestricted is true.
 */
package app.payments;

import android.content.DialogInterface;

import com.brarevik.registration.EULA;

public final class EulaRestrictedCancelListener implements DialogInterface.OnCancelListener {
   private final EULA eula;

   public EulaRestrictedCancelListener(EULA eula) {
      this.eula = eula;
   }

   @Override
   public final void onCancel(DialogInterface dialogInterface) {
      EULA eula = this.eula;
      DialogUtils.removeDialog(eula, 7);
      DialogUtils.showDialog(eula, 8);
   }
}
