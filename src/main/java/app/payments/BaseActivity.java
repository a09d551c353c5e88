package app.payments;

import android.app.ProgressDialog;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of every screen of the app.
 */
public class BaseActivity extends AppCompatActivity {
    private ProgressDialog progressDialog;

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
}
