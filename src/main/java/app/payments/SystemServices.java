package app.payments;

import android.content.ClipboardManager;
import android.content.Context;

/** The system services the screens use; each may be missing on a device. */
public class SystemServices {

    private final Context context;

    public SystemServices(Context context) {
        this.context = context;
    }

    public ClipboardManager getClipboardManager() {
        return (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }
}
