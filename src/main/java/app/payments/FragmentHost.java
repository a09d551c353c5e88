/*
 * Interface for an object that provides a host context, a context, and a way to start activities.
 */
package app.payments;

import android.content.Context;
import android.content.Intent;

public interface FragmentHost {

    Context getHostContext();

    Context getContext();

    void startActivity(Intent intent);
}
