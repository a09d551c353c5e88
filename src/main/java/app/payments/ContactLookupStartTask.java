/*
 * Applies a finished contact lookup to the holder's controller, unless the controller has been
 * cancelled. A result whose type is not -1 and that has a jid starts a ContactLookupTask with the
 * result's payload. Every other result ends the lookup with null.
 */
package app.payments;

import com.whatsapp.jid.UserJid;

public final class ContactLookupStartTask implements Runnable {
   private final ContactLookupHolder holder;
   private final ContactLookupResult lookupResult;

   public ContactLookupStartTask(ContactLookupHolder holder, ContactLookupResult lookupResult) {
      this.holder = holder;
      this.lookupResult = lookupResult;
   }

   @Override
   public final void run() {
      ContactLookupController controller = holder.callback;
      if (!controller.cancelled) {
         // The result is stored on the controller even when no task is started.
         controller.lookupResult = lookupResult;
         if (lookupResult.type != -1) {
            UserJid jid = lookupResult.jid;
            if (jid != null) {
               controller.lookupTask = new ContactLookupTask(controller.contactStore, controller.contactManager,
                     controller.verifier, controller.syncManager, controller, jid, lookupResult.payload);
               // The new task is kept in controller.lookupTask before it is handed to
               // AsyncTaskRunner.
               AsyncTaskRunner.execute(controller.lookupTask);
               return;
            }
         }
         controller.onLookupFinished(null);
      }
   }
}
