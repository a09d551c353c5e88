package app.payments;

import android.content.ClipboardManager;
import android.content.Context;

/**
 * Reaches the system clipboard.
 */
public class ClipboardHelper {
    private final Context context;

    public ClipboardHelper(Context context) {
        this.context = context;
    }

    /** The clipboard, or null on a device without one. */
    public ClipboardManager getClipboardManager() {
        return (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }
}
