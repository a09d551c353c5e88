/*
 * Dialog button handler on RegisterName that resets the registration first and then removes dialog
 * 1, whichever button was pressed.
 */
package app.payments;

import android.content.DialogInterface;

import com.brarevik.registration.RegisterName;

public final class RegisterNameResetClickListener implements DialogInterface.OnClickListener {
   private final RegisterName name;

   public RegisterNameResetClickListener(RegisterName name) {
      this.name = name;
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int which) {
      RegisterName name = this.name;
      name.resetRegistration();
      DialogUtils.removeDialog(name, 1);
   }
}
