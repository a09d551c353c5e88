/*
 * Click handler that logs a message and the current call stack. It then opens contact support from
 * the RegisterName activity with the tag "regname-init".
 */
package app.payments;

import android.view.View;

import com.brarevik.registration.RegisterName;
import com.whatsapp.util.Log;

public final class RegisterNameInitClickListener implements View.OnClickListener {
   private final RegisterNameHolder holder;

   public RegisterNameInitClickListener(RegisterNameHolder holder) {
      this.holder = holder;
   }

   @Override
   public final void onClick(View view) {
      RegisterNameHolder holder = this.holder;
      Log.i("registername/init/stack ");
      AppUtils.logStack(3);
      RegisterName name = holder.activity;
      name.contactSupport.openSupport(name, "regname-init", false, null);
   }
}
