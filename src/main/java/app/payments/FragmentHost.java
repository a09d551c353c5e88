package app.payments;

import android.content.Context;

/**
 * A fragment as its helpers see it: the context it is shown in, null once detached.
 */
public interface FragmentHost {

    Context getHostContext();
}
