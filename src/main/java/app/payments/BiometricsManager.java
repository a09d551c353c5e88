/*
 * Reports whether the device can authenticate with a strong biometric right now. It returns false
 * when BiometricManager is unavailable or canAuthenticate returns any other status.
 */
package app.payments;

import android.content.Context;
import android.hardware.biometrics.BiometricManager;

public class BiometricsManager {

    private final Context context;

    public BiometricsManager(Context context) {
        this.context = context;
    }

    public boolean isAvailable() {
        BiometricManager manager = context.getSystemService(BiometricManager.class);
        return manager != null && manager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS;
    }
}
