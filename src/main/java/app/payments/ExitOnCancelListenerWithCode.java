package app.payments;

import android.content.DialogInterface;

public final class ExitOnCancelListenerWithCode implements DialogInterface.OnCancelListener {
    private final BaseActivity activity;
    private final int code;
    public ExitOnCancelListenerWithCode(BaseActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    /**
     * Removes the caller's dialog, then clears payment state and finishes, as the button exit
     * does.
     */
    public final void onCancel(DialogInterface dialog) {
        BaseActivity activity = this.activity;
        ActivityHelper.removeDialog(activity, this.code);
        activity.clearPaymentState();
        activity.finish();
    }
}
