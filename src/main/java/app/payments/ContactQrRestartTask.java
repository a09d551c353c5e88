/*
 * Runnable that refreshes the scan fragment's flash button by calling updateFlashButton on the
 * host's fragment.
 */
package app.payments;

public final class ContactQrRestartTask implements Runnable {
   private final ContactQrHost host;

   public ContactQrRestartTask(ContactQrHost host) {
      this.host = host;
   }

   @Override
   public final void run() {
      this.host.fragment.updateFlashButton();
   }
}
