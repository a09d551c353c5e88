package app.payments;

import android.content.Context;

/** The screen's toasts and main-thread handler. */
public class ToastHandler extends GlobalUi {
    public ToastHandler(Context context) {
        super(context);
    }
}
