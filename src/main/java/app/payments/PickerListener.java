package app.payments;

import android.content.Intent;

/** The screen hosting a contact picker: takes its result and closes it. */
public interface PickerListener {

    void setResultIntent(Intent intent);

    void finishPicker();
}
