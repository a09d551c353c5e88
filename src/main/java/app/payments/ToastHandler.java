/*
 * GlobalUi subclass built from a Context, adding no behavior.
 */
package app.payments;

import android.content.Context;

public class ToastHandler extends GlobalUi {
    public ToastHandler(Context context) {
        super(context);
    }
}
