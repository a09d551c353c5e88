package app.payments;

import android.content.Context;
import android.content.Intent;

/** A fragment as its helpers see it: the context it is shown in, null once detached. */
public interface FragmentHost {

    Context getHostContext();

    Context getContext();

    void startActivity(Intent intent);
}
