/*
 * Resets a payment PIN on the server off the main thread and reports the outcome back on it.
 * sendPin raises loading, runs the server call through AsyncTaskRunner, converts any server error,
 * and posts the result to a PaymentSendCallback on the main looper. handleSuccess publishes a SENT
 * event to observers of events.
 */
package app.payments;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brarevik.server.PaymentsServer;

public class PaymentSendViewModel extends ViewModel {

    public final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    public final MutableLiveData<PaymentSendEvent> events = new MutableLiveData<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void sendPin(String credentialId, String pin) {
        loading.setValue(true);
        PaymentSendResultCallback callback = new PaymentSendCallback(this);
        AsyncTaskRunner.execute(() -> {
            PaymentNetworkError error = null;
            try {
                PaymentsServer server = PaymentsServer.getInstance();
                // A null credentialId falls back to the credential of the server's default method.
                server.resetPin(credentialId != null ? credentialId : server.defaultMethod().credentialId, pin);
            } catch (PaymentsServer.Error e) {
                error = PaymentRequestDispatcher.toError(e);
            }
            // Copied into an effectively final local so the posted lambda can capture it.
            PaymentNetworkError result = error;
            // The callback runs on the main looper, so it may update LiveData with setValue.
            mainHandler.post(() -> callback.onResult(result));
        });
    }

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    public void handleSuccess() {
        events.setValue(new PaymentSendEvent(PaymentSendEvent.SENT));
    }
}
