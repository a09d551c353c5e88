package app.payments;

import android.view.View;

/** Hears the PIN sheet: a whole PIN typed, or "forgot PIN" tapped. */
public interface PinEntryListener {
    void onPinEntered(String pin);

    void onResetPinClicked(View view);
}
