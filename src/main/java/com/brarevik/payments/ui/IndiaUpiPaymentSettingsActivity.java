/*
 * Shows the user's UPI address and the list of payment methods. The address comes from VpaLoader,
 * which caches it in shared preferences. The list is filled when syncController reports data to
 * onPaymentDataLoaded; syncing starts on every resume and is cancelled on pause. As row binder,
 * this activity supplies the title, badge and subtitle text of each method row.
 */
package com.brarevik.payments.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import app.payments.CopyVpaOnLongClickListener;
import app.payments.DefaultTaskExecutor;
import app.payments.IntentUtils;
import app.payments.MeManager;
import app.payments.PaymentAccountStore;
import app.payments.PaymentAddressBook;
import app.payments.PaymentBackend;
import app.payments.PaymentCardDetailsActivity;
import app.payments.PaymentContact;
import app.payments.PaymentDataCache;
import app.payments.PaymentDataListener;
import app.payments.PaymentFeatureGate;
import app.payments.PaymentListenerRegistry;
import app.payments.PaymentMethodRowBinder;
import app.payments.PaymentMethodsAdapter;
import app.payments.PaymentRequestDispatcher;
import app.payments.PaymentSessionInfo;
import app.payments.PaymentSyncController;
import app.payments.PaymentTransaction;
import app.payments.RefreshOnClickListener;
import com.brarevik.R;
import com.brarevik.payments.ui.widget.PaymentMethodRow;
import com.brarevik.server.PaymentsServer;
import com.whatsapp.util.Log;
import java.util.List;

public class IndiaUpiPaymentSettingsActivity extends PaymentAccountStore implements PaymentMethodRowBinder, PaymentDataListener {
    public final VpaLoader vpaLoader = new VpaLoader();
    public TextView vpaView;
    public PaymentBackend backend;
    public PaymentMethodsAdapter adapter;
    public PaymentSyncController syncController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.india_upi_payment_settings);
        vpaView = findViewById(R.id.vpa_text);
        backend = new PaymentBackend(this);
        adapter = new PaymentMethodsAdapter(this, stringResolver, backend, this);
        ListView methodsList = findViewById(R.id.methods_list);
        methodsList.setAdapter(adapter);
        // Tapping a row opens the card details for that method's credential id, since the
        // adapter's items are PaymentContact objects.
        methodsList.setOnItemClickListener((parent, view, position, id) -> startActivity(
                new Intent(this, PaymentCardDetailsActivity.class).putExtra("credential_id", ((PaymentContact) adapter.getItem(position)).credentialId)));
        findViewById(R.id.history_button).setOnClickListener(v -> startActivity(new Intent(this, PaymentTransactionHistoryActivity.class)));
        findViewById(R.id.security_button).setOnClickListener(v -> startActivity(new Intent(this, PaymentSecuritySettingsActivity.class)));
        PaymentDataCache cache = new PaymentDataCache(this);
        // Wires the sync controller to the backend, a data cache shared with the feature gate, and
        // this activity.
        syncController = new PaymentSyncController(this, new DefaultTaskExecutor(), backend, cache, new PaymentFeatureGate(cache),
                new PaymentRequestDispatcher(this), PaymentListenerRegistry.getInstance(), new PaymentAddressBook(backend.database),
                new PaymentSessionInfo(accountInfo), true, true);
        // Uses the stored address when there is one, so only a missing address triggers a server
        // call.
        vpaLoader.load(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume starts a fetch and a refresh, so the list is current when the screen comes
        // back.
        syncController.startFetch(false);
        syncController.refresh(true, false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancelled on pause so sync work stops while the screen is hidden.
        syncController.cancel();
    }

    @Override
    public void onPaymentDataLoaded(List<PaymentContact> methods, List<PaymentTransaction> transactions) {
        // The list is replaced rather than appended to, so repeated loads do not duplicate rows.
        adapter.items.clear();
        adapter.items.addAll(methods);
        adapter.notifyDataSetChanged();
    }

    @Override
    public String getRowTitle(PaymentContact method) {
        // Only type 1 methods get a title, their account name; other types return null.
        return method.type == 1 ? method.accountName : null;
    }

    @Override
    public String getRowBadge(PaymentContact method) {
        // Only the default method carries the badge.
        return method.isDefault ? stringResolver.getString(R.string.default_payment_method_set) : null;
    }

    @Override
    public String getRowSubtitle(PaymentContact method) {
        // The subtitle appears only for methods that are not verified.
        return method.verified ? null : stringResolver.getString(R.string.payment_method_not_verified);
    }

    @Override
    public boolean shouldBindCustomRow() {
        // Returns false, reporting that no custom row binding is wanted.
        return false;
    }

    @Override
    public void bindCustomRow(PaymentContact method, PaymentMethodRow row) {
        // Delegates the row's contents to IntentUtils.bindRow.
        IntentUtils.bindRow(row, method);
    }

    /** Loads the user's UPI id: the stored one unless forced, else from the server. A failure offers to try again. */
    public class VpaLoader {
        public void load(boolean force) {
            // The cached address is stored under "payments_vpa" and is null if it has never been
            // loaded.
            String vpa = new PaymentDataCache(IndiaUpiPaymentSettingsActivity.this).getSharedPreferences().getString("payments_vpa", null);
            // force makes the server call even when an address is cached.
            if (force || vpa == null) {
                try {
                    vpa = PaymentsServer.getInstance().getVpa();
                } catch (PaymentsServer.Error e) {
                    // On failure, the error code is logged and a retry dialog is shown. Returning
                    // leaves the view and the cache as they were.
                    Log.w("PAY: IndiaUpiPaymentSettingsActivity vpa load error " + e.code);
                    new AlertDialog.Builder(IndiaUpiPaymentSettingsActivity.this)
                            .setMessage(R.string.payment_vpa_load_error)
                            .setPositiveButton(R.string.payment_retry, new RefreshOnClickListener(IndiaUpiPaymentSettingsActivity.this))
                            .setNegativeButton(android.R.string.cancel, null)
                            .show();
                    return;
                }
                // Caches the fresh address; apply() writes it in the background.
                new PaymentDataCache(IndiaUpiPaymentSettingsActivity.this).getSharedPreferences().edit().putString("payments_vpa", vpa).apply();
            }
            // Publishes the address to MeManager for the rest of the app before showing it.
            MeManager.getInstance().paymentAddress = vpa;
            vpaView.setText(vpa);
            // The long-press copy listener is rebuilt on each load, so it copies the address
            // currently shown.
            vpaView.setOnLongClickListener(new CopyVpaOnLongClickListener(IndiaUpiPaymentSettingsActivity.this, vpa));
        }
    }
}
