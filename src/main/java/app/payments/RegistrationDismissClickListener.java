/*
 * Dialog button handler that removes dialog 22 from its registration screen and does nothing else.
 */
package app.payments;

import android.content.DialogInterface;

public final class RegistrationDismissClickListener implements DialogInterface.OnClickListener {
   private final RegistrationBase registration;

   public RegistrationDismissClickListener(RegistrationBase registration) {
      this.registration = registration;
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int which) {
      DialogUtils.removeDialog(this.registration, 22);
   }
}
