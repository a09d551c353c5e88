/*
 * Context wrapper that shows a toast from a string resource id for the given duration, using
 * itself as the context.
 */
package app.payments;

import android.content.Context;
import android.content.ContextWrapper;
import android.widget.Toast;

public class Toaster extends ContextWrapper {
    public Toaster(Context base) {
        super(base);
    }

    public void show(int messageId, int duration) {
        Toast.makeText(this, messageId, duration).show();
    }
}
