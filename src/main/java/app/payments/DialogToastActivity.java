package app.payments;

/**
 * A screen that shows dialogs and toasts through the app's helpers.
 */
public class DialogToastActivity extends BaseActivity {

    public final GlobalUi globalUi = new GlobalUi(this);
    /** Shows this screen's toasts: the same helper as {@link #globalUi}. */
    public final GlobalUi toastManager = globalUi;
    public final SystemServices systemServices = new SystemServices(this);
}
