/*
 * Dialog button handler that removes dialog 22 and then opens support from the registration
 * screen. It passes the phone string given at construction as the second argument of openSupport.
 */
package app.payments;

import android.content.DialogInterface;

public final class RegistrationRetryClickListener implements DialogInterface.OnClickListener {
   private final RegistrationBase registration;
   private final String phone;

   public RegistrationRetryClickListener(RegistrationBase registration, String phone) {
      this.registration = registration;
      this.phone = phone;
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int which) {
      RegistrationBase registration = this.registration;
      String phone = this.phone;
      DialogUtils.removeDialog(registration, 22);
      registration.supportHelper.openSupport(registration, phone, false, null);
   }
}
