/*
 * Card details screen that adds a verify button to the inherited settings view. Tapping the button
 * shows progress and fetches the selected method through the backend with a PaymentCardVerifier.
 * Returning from any started activity fetches the method again and redraws it. updateMethod hides
 * the button once the method is verified.
 */
package app.payments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import com.brarevik.R;

public class PaymentCardDetailsActivity extends PaymentSettingsActivity {
    public View verifyButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        verifyButton = findViewById(R.id.verify_button);
        verifyButton.setOnClickListener(v -> {
            showProgress(R.string.register_wait_message);
            backend.getMethod(selectedMethod.credentialId, new PaymentCardVerifier(this, selectedMethod.credentialId));
        });
        if (selectedMethod != null) {
            updateMethod(selectedMethod, false);
        }
    }

    @Override
    public void updateMethod(PaymentContact method, boolean first) {
        super.updateMethod(method, first);
        // verifyButton is null until onCreate finds it, so earlier calls only run the superclass
        // update.
        if (verifyButton != null) {
            verifyButton.setVisibility(method.verified ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every request and result code, and needs selectedMethod to be set.
        backend.getMethod(selectedMethod.credentialId, new PaymentCardVerifier(this, selectedMethod.credentialId) {
            @Override
            public void onGetMethod(PaymentContact method) {
                updateMethod(method, false);
            }
        });
    }

    public Intent getVerifyIntent(PaymentContact method) {
        // Returns no intent when the method is already verified or its URL is null or empty.
        if (method.verified || TextUtils.isEmpty(method.verifyUrl)) {
            return null;
        }
        return new Intent(Intent.ACTION_VIEW, Uri.parse(method.verifyUrl));
    }

    public void startForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }
}
