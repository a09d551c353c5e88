/*
 * Cancel listener bound to one EULA activity. Android calls it when the dialog is cancelled, for
 * example by the back key or a touch outside, and not when a button is clicked.
 */
package app.payments;

import android.content.DialogInterface;

import com.brarevik.registration.EULA;

public final class EulaWhyCancelListener implements DialogInterface.OnCancelListener {
   private final EULA eula;

   public EulaWhyCancelListener(EULA eula) {
      this.eula = eula;
   }

   @Override
   public final void onCancel(DialogInterface dialogInterface) {
      EULA eula = this.eula;
      // Cancelling dialog 5 replaces it with dialog 6.
      DialogUtils.removeDialog(eula, 5);
      DialogUtils.showDialog(eula, 6);
   }
}
