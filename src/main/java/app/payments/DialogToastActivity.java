package app.payments;

import android.content.Intent;

/**
 * A screen that shows dialogs and toasts through the app's helpers.
 */
public class DialogToastActivity extends BaseActivity {

    public final ToastHandler toastHandler = new ToastHandler(this);
    public final GlobalUi globalUi = toastHandler;
    /** Shows this screen's toasts: the same helper as {@link #globalUi}. */
    public final GlobalUi toastManager = globalUi;
    public final SystemServices systemServices = new SystemServices(this);
    public final SystemServices clipboardHelper = systemServices;
    public final StringResolver stringResolver = new StringResolver(this);
    public final StringResolver stringResources = stringResolver;
    public final StringResolver locale = stringResolver;

    /** Starts another screen, closing this one when asked. */
    public void launchIntent(Intent intent, boolean finishThis) {
        startActivity(intent);
        if (finishThis) {
            finish();
        }
    }
}
