/*
 * Shows toasts and a single blocking progress dialog, and runs code on the main thread from any
 * thread. Methods called on the main looper act at once. Calls from other threads are posted to a
 * handler bound to the main looper.
 */
package app.payments;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class GlobalUi {

    /**
     * Bound to the main looper, so anything posted here runs on the UI thread whatever thread
     * posts it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;

    public GlobalUi(Context context) {
        this.context = context;
    }

    public void showToast(int messageId, int duration) {
        showToast(context.getString(messageId), duration);
    }

    public void showToast(String message, int duration) {
        // Toasts must be created on a looper thread, so calls from background threads are posted
        // to the main handler instead.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, message, duration).show();
        } else {
            handler.post(() -> Toast.makeText(context, message, duration).show());
        }
    }

    /**
     * Holds at most one dialog at a time, because showProgressSpinner always dismisses the
     * previous one first.
     */
    private android.app.ProgressDialog progressSpinner;

    public void showProgressSpinner(String title, int titleId, int messageId) {
        // Without this, a second call would orphan the earlier dialog, leaving it on screen with
        // no reference that could dismiss it.
        hideProgressSpinner();
        // The title string wins, then titleId if it is non-zero, otherwise there is no title. For
        // example, title null with titleId 0 gives an untitled dialog. The dialog is indeterminate
        // and cannot be cancelled by the user.
        progressSpinner = android.app.ProgressDialog.show(context,
                title != null ? title : titleId != 0 ? context.getString(titleId) : null,
                context.getString(messageId), true, false);
    }

    public void hideProgressSpinner() {
        if (progressSpinner != null) {
            progressSpinner.dismiss();
            progressSpinner = null;
        }
    }

    /**
     * Runs inline when already on the main thread, so the work is not delayed behind queued
     * messages.
     */
    public void runOnUi(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
}
