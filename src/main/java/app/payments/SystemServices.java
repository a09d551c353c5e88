/*
 * Wraps a Context so callers can get the system ClipboardManager without holding the Context
 * themselves.
 */
package app.payments;

import android.content.ClipboardManager;
import android.content.Context;

public class SystemServices {

    private final Context context;

    public SystemServices(Context context) {
        this.context = context;
    }

    public ClipboardManager getClipboardManager() {
        return (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }
}
