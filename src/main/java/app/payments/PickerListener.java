/*
 * Contract for a picker to set its result intent and close itself.
 */
package app.payments;

import android.content.Intent;

public interface PickerListener {

    void setResultIntent(Intent intent);

    void finishPicker();
}
