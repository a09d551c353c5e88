/*
 * Base activity that counts started activities across the process to tell when the app comes to
 * the front; if app_lock is set, it then opens AppAuthenticationActivity. It also owns at most one
 * progress dialog at a time and forwards media card updates to the view with id media_card_view.
 */
package app.payments;

import android.app.ProgressDialog;
import android.content.Intent;
import androidx.appcompat.app.AppCompatActivity;

import com.brarevik.AppAuthenticationActivity;
import com.brarevik.MediaCard;
import com.brarevik.R;

import java.util.ArrayList;

public class BaseActivity extends AppCompatActivity implements MediaCardHost {
    private ProgressDialog progressDialog;
    public boolean keysDeleting;
    public boolean awaitingRetry;
    public int retryCount;
    public final PaymentKeyStore keyStore = new PaymentKeyStore(this);

    /** Started and not stopped: from 0 to 1 the app comes to the front. */
    public static int started;
    private static boolean changing;

    @Override
    protected void onStart() {
        super.onStart();
        // started++ == 0 means no other activity was started. The authentication screen is
        // excluded so that it does not relaunch itself.
        if (started++ == 0 && !changing && !(this instanceof AppAuthenticationActivity)
                && new AppSettings(this).preferences.getBoolean("app_lock", false)) {
            startActivity(new Intent(this, AppAuthenticationActivity.class));
        }
        // Reset on every start, so only the start that follows a configuration-change stop is
        // exempted.
        changing = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        started--;
        // a screen turned or resized comes back at once: the app did not leave the front
        changing = isChangingConfigurations();
    }

    public void showProgress(int messageRes) {
        // Dismissing first means a new dialog never leaves an older one on screen untracked. The
        // new dialog is indeterminate and cannot be cancelled.
        dismissProgress();
        progressDialog = ProgressDialog.show(this, null, getString(messageRes), true, false);
    }

    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public ErrorHandler errorHandler;
    public RetryHelper retryHelper;
    public final Analytics analytics = Analytics.INSTANCE;
    public final MeManager contactHolder = MeManager.getInstance();

    public void clearPaymentState() {
        dismissProgress();
    }

    public void updateMediaCardItems(ArrayList items) {
        ((MediaCard) findViewById(R.id.media_card_view)).setItems(items);
    }

    public void updateMediaCardDuration(long durationMs) {
        ((MediaCard) findViewById(R.id.media_card_view)).setDuration(durationMs);
    }

    public void updateMediaCardTime(long timestamp) {
        ((MediaCard) findViewById(R.id.media_card_view)).setTime(timestamp);
    }
}
