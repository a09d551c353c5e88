/*
 * Button listener bound to one EULA activity. The which argument is ignored, so every button wired
 * to this listener behaves the same way.
 */
package app.payments;

import android.content.DialogInterface;

import com.brarevik.registration.EULA;

public final class EulaDeclineBackClickListener implements DialogInterface.OnClickListener {
   private final EULA eula;

   public EulaDeclineBackClickListener(EULA eula) {
      this.eula = eula;
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int which) {
      // Removes dialog 2 only and changes no other EULA state.
      DialogUtils.removeDialog(this.eula, 2);
   }
}
