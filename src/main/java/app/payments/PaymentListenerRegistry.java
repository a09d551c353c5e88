/*
 * Keeps a process-wide list of PaymentOperationCallback listeners and fans transaction events out
 * to them on the main thread. Listeners may register and unregister from any thread, and each
 * notify method wraps one loop over the list in a runnable handed to onMainThread.
 */
package app.payments;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

public class PaymentListenerRegistry {
    private static final PaymentListenerRegistry INSTANCE = new PaymentListenerRegistry();
    /**
     * Copy-on-write lets a listener add or remove itself during a notification; each loop walks a
     * snapshot taken when the loop starts.
     */
    private final CopyOnWriteArrayList<PaymentOperationCallback> listeners = new CopyOnWriteArrayList<>();

    public static PaymentListenerRegistry getInstance() {
        return INSTANCE;
    }

    public void add(PaymentOperationCallback listener) {
        listeners.add(listener);
    }

    public void remove(PaymentOperationCallback listener) {
        listeners.remove(listener);
    }

    public void notifyTransactionAdded(PaymentTransaction transaction) {
        onMainThread(() -> {
            for (PaymentOperationCallback listener : listeners) {
                listener.onTransactionAdded(transaction);
            }
        });
    }

    public void notifyTransactionRemoved(PaymentTransaction transaction) {
        onMainThread(() -> {
            for (PaymentOperationCallback listener : listeners) {
                listener.onTransactionRemoved(transaction);
            }
        });
    }

    public void notifyResult(PaymentTransaction transaction, boolean success) {
        onMainThread(() -> {
            for (PaymentOperationCallback listener : listeners) {
                // For every listener, success calls onSuccess and failure calls onError.
                if (success) {
                    listener.onSuccess(transaction);
                } else {
                    listener.onError(transaction);
                }
            }
        });
    }

    private static void onMainThread(Runnable notify) {
        // On the main thread the listeners run at once, before the notify call returns; on any
        // other thread they run later, after a post to the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            notify.run();
        } else {
            new Handler(Looper.getMainLooper()).post(notify);
        }
    }
}
