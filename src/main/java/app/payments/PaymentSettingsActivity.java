/*
 * Shows one stored payment method, found by the credential_id intent extra, and lets the user
 * remove it or make it the default. onCreate binds views, wires the remove confirmation and
 * renders the method. Each action shows progress and calls PaymentBackend with a callback.
 * onMethodUpdated then re-reads the method from the local database and either closes the screen
 * with RESULT_OK when it is gone or redraws it. mapError turns the server's not-found code into a
 * message.
 */
package app.payments;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import com.brarevik.R;
import com.brarevik.server.PaymentsServer;

public abstract class PaymentSettingsActivity extends PaymentAccountStore implements PaymentErrorMapper, PaymentMethodUpdateListener {
    public ImageView defaultIcon;
    public TextView defaultLabel;
    public View defaultRow;
    public TextView titleView;
    public PaymentContact selectedMethod;
    public PaymentBackend backend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_method_details);
        backend = new PaymentBackend(this);
        titleView = findViewById(R.id.title);
        defaultIcon = findViewById(R.id.default_icon);
        defaultLabel = findViewById(R.id.default_label);
        defaultRow = findViewById(R.id.default_row);
        // Removal asks for confirmation first; cancel only closes the dialog.
        findViewById(R.id.remove_button).setOnClickListener(v -> new AlertDialog.Builder(this)
                .setMessage(R.string.payment_method_remove_confirm)
                .setPositiveButton(R.string.payment_method_remove, (dialog, which) -> {
                    showProgress(R.string.register_wait_message);
                    // Reads selectedMethod at click time, so it acts on whichever method
                    // updateMethod last stored.
                    backend.removeMethod(selectedMethod.credentialId, new RemovePaymentMethodCallback(this, this, 0));
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show());
        PaymentContact method = backend.database.getMethod(getIntent().getStringExtra("credential_id"));
        // A missing or unknown credential id ends the screen before any view is filled.
        if (method == null) {
            finish();
            return;
        }
        // selectedMethod is still null on creation, so first is true and the window title is set.
        updateMethod(method, selectedMethod == null);
    }

    /**
     * Stores the method and redraws the title and default row; when first is true it also copies
     * the title into the window title.
     */
    public void updateMethod(PaymentContact method, boolean first) {
        selectedMethod = method;
        titleView.setText(IntentUtils.resolveTitle(stringResolver, backend, method));
        if (first) {
            setTitle(titleView.getText());
        }
        if (method.isDefault) {
            defaultIcon.setImageResource(R.drawable.ic_settings_starred);
            defaultLabel.setText(stringResolver.getString(R.string.default_payment_method_set));
            // A method that is already the default gets no click handler, so tapping the row does
            // nothing.
            defaultRow.setOnClickListener(null);
        } else {
            defaultIcon.setImageResource(R.drawable.ic_settings_unstarred);
            defaultLabel.setText(stringResolver.getString(R.string.payment_method_set_default));
            defaultRow.setOnClickListener(v -> {
                showProgress(R.string.register_wait_message);
                backend.setDefaultMethod(selectedMethod.credentialId, new SetDefaultMethodCallback(this, this, 0, this));
            });
        }
    }

    public void showMessage(int messageRes) {
        toastHandler.showToast(stringResolver.getString(messageRes), Toast.LENGTH_SHORT);
    }

    @Override
    public int mapError(int code, Object extra) {
        // Only not-found gets a specific message; every other code maps to 0.
        return code == PaymentsServer.ERROR_NOT_FOUND ? R.string.payment_method_not_found : 0;
    }

    @Override
    public void onMethodUpdated(int position, PaymentNetworkError error) {
        // On error the shown method is left as it was.
        if (error != null) {
            return;
        }
        PaymentContact method = backend.database.getMethod(selectedMethod.credentialId);
        // A null lookup means the method no longer exists locally, as after removal, so the screen
        // closes with RESULT_OK.
        if (method == null) {
            setResult(RESULT_OK);
            finish();
        } else {
            updateMethod(method, false);
        }
    }
}
