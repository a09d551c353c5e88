/*
 * Click listener that keeps a reference to one EULA activity. It ignores the button index, so any
 * button that uses it triggers the same step.
 */
package app.payments;

import android.content.DialogInterface;

import com.brarevik.registration.EULA;

public final class EulaPrivacyOkClickListener implements DialogInterface.OnClickListener {
   private final EULA eula;

   public EulaPrivacyOkClickListener(EULA eula) {
      this.eula = eula;
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int which) {
      // Removes dialog 9 only and leaves the state unchanged.
      DialogUtils.removeDialog(this.eula, 9);
   }
}
