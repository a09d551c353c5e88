/*
 * Supplies the PIN sheet title from the string resources of the given context.
 */
package app.payments;

import android.content.Context;

import com.brarevik.R;

public class DefaultPinDialogCallback {

    public String getTitle(Context context) {
        return context.getString(R.string.payments_pin_sheet_title);
    }
}
