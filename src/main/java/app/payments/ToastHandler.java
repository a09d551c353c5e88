package app.payments;

import android.content.Context;
import android.os.Handler;

/**
 * The screen's toasts and main-thread handler, also reached as mainHandler.
 */
public class ToastHandler extends GlobalUi {
    public final Handler mainHandler = handler;

    public ToastHandler(Context context) {
        super(context);
    }
}
