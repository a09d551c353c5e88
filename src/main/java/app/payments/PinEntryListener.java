/*
 * Callback for a PIN being entered and for the reset-PIN action.
 */
package app.payments;

import android.view.View;

public interface PinEntryListener {
    void onPinEntered(String pin);

    void onResetPinClicked(View view);
}
