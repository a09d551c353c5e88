/*
 * Reports whether the device declares the fingerprint hardware feature through the package
 * manager. It does not check whether any fingerprints are enrolled.
 */
package app.payments;

import android.content.Context;
import android.content.pm.PackageManager;

public class FingerprintStore {

    private final Context context;

    public FingerprintStore(Context context) {
        this.context = context;
    }

    public boolean isFingerprintEnabled() {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT);
    }
}
