/*
 * Asks the server whether the registered address still has an account. On success it saves a flag
 * that stops RegistrationChecks.shouldRun from asking again; otherwise it wipes the stored
 * registration.
 */
package app.payments;

import com.whatsapp.util.Log;

public class RegistrationCheckRunner implements Runnable {
    private final AppSettings settings;
    private final RegistrationState registrationState;
    private final RegistrationClient networkManager;
    private final RegistrationState dataStore;

    public RegistrationCheckRunner(AppSettings settings, RegistrationState registrationState, RegistrationClient networkManager,
            RegistrationState dataStore, FeatureFlags abProps) {
        this.settings = settings;
        this.registrationState = registrationState;
        this.networkManager = networkManager;
        this.dataStore = dataStore;
    }

    @Override
    public void run() {
        if (networkManager.checkAccount(registrationState.jid)) {
            // Saving this flag is what limits the check to once per verified registration.
            settings.preferences.edit().putBoolean("registration_checked", true).apply();
        } else {
            Log.w("registrationcheck/unknown-account " + registrationState.jid);
            // Sets number, country code and address to null and the state to NEW, and saves them.
            dataStore.reset();
        }
    }
}
