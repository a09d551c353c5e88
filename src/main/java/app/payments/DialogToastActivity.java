/*
 * Base activity that builds its helper objects in field initializers and exposes several of them
 * under more than one name. launchIntent starts another activity and can also finish this one.
 */
package app.payments;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import java.util.concurrent.Executor;

public class DialogToastActivity extends BaseActivity {

    public final ToastHandler toastHandler = new ToastHandler(this);
    /**
     * These aliases point at the same objects as toastHandler, systemServices and stringResolver.
     * Initializers run in the order they are written, so each alias must stay below the field it
     * copies, or it would read null.
     */
    public final GlobalUi globalUi = toastHandler;
    public final GlobalUi toastManager = globalUi;
    public final SystemServices systemServices = new SystemServices(this);
    public final SystemServices clipboardHelper = systemServices;
    public final StringResolver stringResolver = new StringResolver(this);
    public final StringResolver stringResources = stringResolver;
    public final StringResolver locale = stringResolver;
    public final ViewColorHolder colorHolder = new ViewColorHolder();
    public final SharedPrefs sharedPrefs = new SharedPrefs(this);

    public void launchIntent(Intent intent, boolean finishThis) {
        startActivity(intent);
        if (finishThis) {
            // Runs after startActivity, so this activity closes only once the new one has been
            // requested.
            finish();
        }
    }
    public final LocaleHelper localeHelper = new LocaleHelper(this);
    /**
     * The shared AsyncTask pool; DialogUtils.fetchPreview uses it when it is given this activity
     * as the context.
     */
    public final Executor backgroundExecutor = AsyncTask.THREAD_POOL_EXECUTOR;
    public final TextStyleHolder textStyleHolder = new TextStyleHolder();
    public final ViewFontHolder fontHolder = new ViewFontHolder();
    public final Context context = this;

    public final FeatureFlags abProps = FeatureFlags.getInstance();
}
