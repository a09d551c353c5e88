/*
 * On a tap, asks the calls fragment's new call launcher to start from the host activity, passing 1
 * as the second argument.
 */
package app.payments;

import android.view.View;

import com.brarevik.CallsFragment;

public final class NewCallClickListener implements View.OnClickListener {
    private final CallsFragment callsFragment;

    public NewCallClickListener(CallsFragment callsFragment) {
        this.callsFragment = callsFragment;
    }

    public final void onClick(View view) {
        CallsFragment callsFragment = this.callsFragment;
        callsFragment.newCallLauncher.launch(callsFragment.getHostActivity(), 1);
    }
}
