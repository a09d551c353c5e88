/*
 * Runnable that passes the MeManager's current me value back to its saveMe method under the label
 * "me_old".
 */
package app.payments;

import com.brarevik.registration.ChangeNumber;

public final class ChangeNumberMeRefreshTask implements Runnable {
   private final ChangeNumber number;

   public ChangeNumberMeRefreshTask(ChangeNumber number) {
      this.number = number;
   }

   @Override
   public final void run() {
      MeManager manager = this.number.meManager;
      manager.saveMe(manager.me, "me_old");
   }
}
