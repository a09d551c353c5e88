/*
 * Runnable that logs the removal and then removes dialog 0 from the RegisterName screen through
 * DialogUtils.
 */
package app.payments;

import com.brarevik.registration.RegisterName;
import com.whatsapp.util.Log;

public final class RegisterNameRemoveProgressTask implements Runnable {
   private final RegisterName name;

   public RegisterNameRemoveProgressTask(RegisterName name) {
      this.name = name;
   }

   @Override
   public final void run() {
      RegisterName name = this.name;
      Log.i("registername/dialog/initprogress/removedialog");
      DialogUtils.removeDialog(name, 0);
   }
}
