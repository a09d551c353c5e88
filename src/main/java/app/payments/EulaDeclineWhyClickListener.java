/*
 * Click handler tied to a single EULA activity. It ignores the dialog and button arguments and
 * reacts the same way to any click.
 */
package app.payments;

import android.content.DialogInterface;

import com.brarevik.registration.EULA;

public final class EulaDeclineWhyClickListener implements DialogInterface.OnClickListener {
   private final EULA eula;

   public EulaDeclineWhyClickListener(EULA eula) {
      this.eula = eula;
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int which) {
      // Shows dialog 5 without removing any dialog itself.
      DialogUtils.showDialog(this.eula, 5);
   }
}
