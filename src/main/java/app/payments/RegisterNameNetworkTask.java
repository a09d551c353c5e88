/*
 * Runnable that builds and runs a RegistrationCheckRunner from the RegisterName screen's settings,
 * state, network manager, data store and abProps. This happens only when RegistrationChecks
 * reports checks available and shouldRun allows them for the current registration state.
 */
package app.payments;

import com.brarevik.registration.RegisterName;

public final class RegisterNameNetworkTask implements Runnable {
   private final RegisterName name;

   public RegisterNameNetworkTask(RegisterName name) {
      this.name = name;
   }

   @Override
   public final void run() {
      RegisterName name = this.name;
      // Because of short-circuit evaluation, shouldRun is not called when isAvailable returns
      // false.
      if (RegistrationChecks.isAvailable() && RegistrationChecks.shouldRun(name.registrationState.state, name.settings,
            name.abProps)) {
         new RegistrationCheckRunner(name.settings, name.registrationState, name.networkManager, name.dataStore,
               name.abProps).run();
      }
   }
}
