/*
 * Holds one shared Handler bound to the main looper, so runnables posted to it run on the UI
 * thread.
 */
package app.payments;

import android.os.Handler;
import android.os.Looper;

public class HandlerHolder {
    public static final HandlerHolder instance = new HandlerHolder();
    public final Handler handler = new Handler(Looper.getMainLooper());
}
