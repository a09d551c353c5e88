/*
 * Runnable that finishes the RegisterName screen's restore controller with true, but only while
 * isActive reports it active.
 */
package app.payments;

import com.brarevik.registration.RegisterName;

public final class RegisterNameCheckTask implements Runnable {
   private final RegisterName name;

   public RegisterNameCheckTask(RegisterName name) {
      this.name = name;
   }

   @Override
   public final void run() {
      RegisterName name = this.name;
      if (name.restoreController.isActive()) {
         name.restoreController.finish(true);
      }
   }
}
