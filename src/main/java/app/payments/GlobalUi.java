package app.payments;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * The main thread's handler and toasts.
 */
public class GlobalUi {

    public final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;

    public GlobalUi(Context context) {
        this.context = context;
    }

    public void showToast(int messageId, int duration) {
        showToast(context.getString(messageId), duration);
    }

    /** Shows a toast; from another thread it is posted to the main thread. */
    public void showToast(String message, int duration) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, message, duration).show();
        } else {
            handler.post(() -> Toast.makeText(context, message, duration).show());
        }
    }
}
