/*
 * Performs PIN-related server calls and returns their outcome on the main thread. requestPin
 * fetches a PIN key off the main thread and, only when that succeeds, runs the supplied request on
 * the same worker. setFingerprint sends the PIN with an enabled flag. Both get a credential
 * lazily, issuing and caching one when CredentialProvider has none, and report a null error on
 * success.
 */
package app.payments;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.brarevik.server.PaymentsServer;

public class PinRequester {

    private final Context context;
    private final CredentialProvider credentialProvider;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public PinRequester(Context context) {
        this.context = context;
        this.credentialProvider = new CredentialProvider(context);
    }

    public void requestPin(String keyType, Runnable request, PinResultCallback callback) {
        AsyncTaskRunner.execute(() -> {
            try {
                PaymentsServer.getInstance().getPinKey(credential(), keyType);
            } catch (PaymentsServer.Error e) {
                // On failure the request never runs; only the error is posted.
                post(callback, PaymentRequestDispatcher.toError(e));
                return;
            }
            // Runs on the worker thread, so the request may block, as setFingerprint does.
            request.run();
        });
    }

    /**
     * Blocks on the network, so call it off the main thread, for example from a request run by
     * requestPin.
     */
    public void setFingerprint(String pin, boolean enabled, PinResultCallback callback) {
        try {
            PaymentsServer.getInstance().setFingerprint(credential(), pin, enabled);
            post(callback, null);
        } catch (PaymentsServer.Error e) {
            post(callback, PaymentRequestDispatcher.toError(e));
        }
    }

    private String credential() throws PaymentsServer.Error {
        String credential = credentialProvider.getCredential();
        if (credential == null) {
            // Issued from the local id in PaymentSettings and stored, so later calls reuse it.
            credential = PaymentsServer.getInstance().issueCredential(PaymentSettings.load(context).localId);
            credentialProvider.setCredential(credential);
        }
        return credential;
    }

    private void post(PinResultCallback callback, PaymentNetworkError error) {
        mainHandler.post(() -> callback.onPinResult(error));
    }
}
