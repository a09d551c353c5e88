package app.payments;

import android.app.ProgressDialog;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of every screen of the app.
 */
public class BaseActivity extends AppCompatActivity implements MediaCardHost {
    private ProgressDialog progressDialog;
    /** Set while the UPI keys are deleted for a retry after a UPI-app error. */
    public boolean keysDeleting;
    public boolean awaitingRetry;
    public int retryCount;
    public final PaymentKeyStore keyStore = new PaymentKeyStore(this);

    /** Shows a modal progress dialog with the given message until dismissProgress. */
    public void showProgress(int messageRes) {
        dismissProgress();
        progressDialog = ProgressDialog.show(this, null, getString(messageRes), true, false);
    }

    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /** Answers a missing payments credential: the screen offers a retry or leaves. */
    public ErrorHandler errorHandler;
    /** Runs the screen's last failed step again. */
    public RetryHelper retryHelper;
    public final Analytics analytics = Analytics.INSTANCE;
    /** Knows the user's own contact. */
    public final MeManager contactHolder = MeManager.getInstance();

    /** Drops what a payment in progress left on this screen; screens that hold more add to it. */
    public void clearPaymentState() {
        dismissProgress();
    }

    /** Media card of a chat's screen: its items (file paths), total play time and newest media time. */
    public void updateMediaCardItems(java.util.ArrayList items) {
        ((com.brarevik.MediaCard) findViewById(com.brarevik.R.id.media_card_view)).setItems(items);
    }

    public void updateMediaCardDuration(long durationMs) {
        ((com.brarevik.MediaCard) findViewById(com.brarevik.R.id.media_card_view)).setDuration(durationMs);
    }

    public void updateMediaCardTime(long timestamp) {
        ((com.brarevik.MediaCard) findViewById(com.brarevik.R.id.media_card_view)).setTime(timestamp);
    }
}
