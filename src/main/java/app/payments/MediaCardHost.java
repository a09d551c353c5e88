/*
 * Interface for a host that can look up a typed view by id.
 */
package app.payments;

import android.view.View;

public interface MediaCardHost {
    <T extends View> T findViewById(int id);
}
