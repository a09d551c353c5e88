/*
 * Listener bound to one EULA activity that reacts identically to every button, because it never
 * reads the dialog or the which argument.
 */
package app.payments;

import android.content.DialogInterface;

import com.brarevik.registration.EULA;

public final class EulaTermsOkClickListener implements DialogInterface.OnClickListener {
   private final EULA eula;

   public EulaTermsOkClickListener(EULA eula) {
      this.eula = eula;
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int which) {
      // Removes dialog 1 and leaves everything else unchanged.
      DialogUtils.removeDialog(this.eula, 1);
   }
}
