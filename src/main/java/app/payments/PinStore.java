/*
 * Reads PIN state from the server's default payment method and treats any server error as having
 * no PIN.
 */
package app.payments;

import android.content.Context;

import com.brarevik.server.PaymentsServer;

public class PinStore {

    public final FingerprintStore fingerprintStore;

    public PinStore(Context context) {
        fingerprintStore = new FingerprintStore(context);
    }

    public int getPinMode() {
        try {
            return PaymentsServer.getInstance().defaultMethod().pinMode;
        } catch (PaymentsServer.Error e) {
            // A failed lookup reports mode 0.
            return 0;
        }
    }

    public boolean hasPin() {
        try {
            return PaymentsServer.getInstance().defaultMethod().pin != null;
        } catch (PaymentsServer.Error e) {
            return false;
        }
    }
}
