package app.payments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * Base of the app's fragments, panes and dialogs alike.
 */
public class BaseFragment extends DialogFragment {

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

    /** Dismisses this dialog, allowing state loss when asked. */
    public void dismissDialog(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }
}
