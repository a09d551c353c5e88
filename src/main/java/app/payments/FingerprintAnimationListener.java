package app.payments;

import com.brarevik.AppAuthenticationActivity;
import com.whatsapp.util.Log;

/**
 * Animation listener for the fingerprint "success" animation. Once the
 * animation finishes, it notifies the {@link AppAuthenticationActivity} and
 * finishes it.
 */
public class FingerprintAnimationListener extends AnimationListener {

    /** The authentication activity waiting on the fingerprint result. */
    public final AppAuthenticationActivity activity;

    public FingerprintAnimationListener(AppAuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd() {
        Log.i("AppAuthenticationActivity/fingerprint-success-animation-end");
        // Authentication is reported before finish() so the activity is still running when it is
        // notified.
        activity.onAuthenticated();
        activity.finish();
    }
}
