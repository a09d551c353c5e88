package app.payments;

/**
 * A screen that shows dialogs and toasts through the app's helpers.
 */
public class DialogToastActivity extends BaseActivity {
}
