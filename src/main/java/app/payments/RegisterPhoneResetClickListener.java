/*
 * Dialog button handler on RegisterPhone that resets the static RegistrationBase.attemptCount to
 * 0, which is shared by all instances, and then removes dialog 21.
 */
package app.payments;

import android.content.DialogInterface;

import com.brarevik.registration.RegisterPhone;

public final class RegisterPhoneResetClickListener implements DialogInterface.OnClickListener {
   private final RegisterPhone phone;

   public RegisterPhoneResetClickListener(RegisterPhone phone) {
      this.phone = phone;
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int which) {
      RegisterPhone phone = this.phone;
      RegistrationBase.attemptCount = 0;
      DialogUtils.removeDialog(phone, 21);
   }
}
