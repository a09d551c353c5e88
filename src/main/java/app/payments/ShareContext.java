/*
 * Wraps a Context for sharing; contextHolder and fileStorage both refer back to this same object,
 * and the cache directory comes from the wrapped context.
 */
package app.payments;

import android.content.Context;

import java.io.File;

public class ShareContext {
    public final ShareContext contextHolder = this;
    public final ShareContext fileStorage = this;
    public final Context context;

    public ShareContext(Context context) {
        this.context = context;
    }

    public File getCacheDir() {
        return context.getCacheDir();
    }
}
