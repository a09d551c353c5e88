package app.payments;

import android.content.DialogInterface;

public final class ExitOnClickListenerWithCode implements DialogInterface.OnClickListener {
    private final BaseActivity activity;
    private final int code;
    public ExitOnClickListenerWithCode(BaseActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    /**
     * Button form of ExitOnCancelListenerWithCode: records the given code, clears payment state,
     * then finishes.
     */
    public final void onClick(DialogInterface dialog, int i) {
        BaseActivity activity = this.activity;
        ActivityHelper.recordEvent(activity, this.code);
        activity.clearPaymentState();
        activity.finish();
    }
}
