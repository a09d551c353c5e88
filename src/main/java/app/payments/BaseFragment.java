/*
 * Dialog fragment base that exposes its host activity and context and launches activities for the
 * host. It mirrors its lifecycle in state: 0 destroyed, 1 created or view destroyed, 2 activity
 * created or stopped, 3 started or paused, 4 resumed.
 */
package app.payments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class BaseFragment extends DialogFragment implements FragmentHost {

    /**
     * Throws ClassCastException if the host is not a HostActivity.
     */
    public HostActivity getHostActivity() {
        return (HostActivity) getActivity();
    }

    public Context getHostContext() {
        return getContext();
    }

    public void launchActivity(Intent intent) {
        startActivity(intent);
    }

    public void launchActivityForResult(Intent intent, int requestCode, Bundle options) {
        startActivityForResult(intent, requestCode, options);
    }

    public void dismissDialog(boolean allowStateLoss, boolean fromOnDismiss) {
        // dismissAllowingStateLoss also works after the host has saved its state, where dismiss
        // would throw IllegalStateException.
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }

    public int state;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        state = 1;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        state = 2;
    }

    @Override
    public void onStart() {
        super.onStart();
        state = 3;
    }

    @Override
    public void onResume() {
        super.onResume();
        state = 4;
    }

    @Override
    public void onPause() {
        // On the way down, state is lowered before the superclass call, so the teardown callbacks
        // already see the lower value.
        state = 3;
        super.onPause();
    }

    @Override
    public void onStop() {
        state = 2;
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        state = 1;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        state = 0;
        super.onDestroy();
    }
}
