/*
 * Shows one transaction's details. onCreate builds a PaymentDetailsPresenter for the
 * transaction_id extra, binds its rows LiveData to a TransactionDetailsAdapter, and sends its
 * events to onEvent. Two listeners, registered in PaymentListenerRegistry, pass refresh and
 * operation updates to the presenter; the same instances are removed in onDestroy. The presenter's
 * isActive flag is true only between onResume and onPause. Subclasses can use presenter once
 * super.onCreate has returned.
 */
package com.brarevik.payments.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import app.payments.ButtonRowHolder;
import app.payments.ListHostView;
import app.payments.ListViewHolder;
import app.payments.PaymentAccountStore;
import app.payments.PaymentActionEvent;
import app.payments.PaymentAmountFormatter;
import app.payments.PaymentBackend;
import app.payments.PaymentConfig;
import app.payments.PaymentDetailsFormatter;
import app.payments.PaymentDetailsPresenter;
import app.payments.PaymentListenerRegistry;
import app.payments.PaymentOperationListener;
import app.payments.PaymentTransactionRefreshListener;
import app.payments.StockPicture;
import app.payments.TransactionDetailsAdapter;
import app.payments.TransactionViewModel;
import app.payments.ViewIndexHolder;
import com.brarevik.Conversation;
import com.brarevik.R;
import java.util.List;

public class PaymentTransactionDetailsListActivity extends PaymentAccountStore {
    public final PaymentAmountFormatter amountFormatter = new PaymentAmountFormatter(PaymentConfig.INSTANCE);
    public final StockPicture picture = new StockPicture();
    public final PaymentDetailsFormatter formatter = new PaymentDetailsFormatter();
    public PaymentDetailsPresenter presenter;
    public TransactionDetailsAdapter adapter;
    private PaymentTransactionRefreshListener refreshListener;
    private PaymentOperationListener operationListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_transaction_details);
        // The transaction_id extra goes to the presenter as is, even if it is absent.
        presenter = new PaymentDetailsPresenter(this, new PaymentBackend(this), amountFormatter, stringResolver, getIntent().getStringExtra("transaction_id"));
        adapter = new TransactionDetailsAdapter(this) {
            @Override
            public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // View type 401 gets a button-row layout, inflated against the parent for layout
                // params but not attached, since the list attaches it. Every other type falls
                // through to the base adapter.
                if (viewType == 401) {
                    return new ButtonRowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_transaction_details_button_row, parent, false));
                }
                return super.onCreateViewHolder(parent, viewType);
            }
        };
        ((ListHostView) findViewById(R.id.list)).setAdapter(adapter);
        presenter.rows.observe(this, rows -> {
            // Each emission replaces the whole item list and redraws every row.
            adapter.items = (List) rows;
            adapter.notifyDataSetChanged();
        });
        // Each event is cast to ViewIndexHolder so onEvent can switch on its type.
        presenter.events.observe(this, event -> onEvent((ViewIndexHolder) event));
        refreshListener = new PaymentTransactionRefreshListener(presenter);
        // Each registered listener holds the presenter, so it must be removed in onDestroy to drop
        // that reference.
        PaymentListenerRegistry.getInstance().add(refreshListener);
        operationListener = new PaymentOperationListener(presenter);
        PaymentListenerRegistry.getInstance().add(operationListener);
        // Asks the presenter for its first data once the observers and listeners are in place.
        presenter.refreshView();
    }

    @Override
    protected void onDestroy() {
        PaymentListenerRegistry.getInstance().remove(refreshListener);
        PaymentListenerRegistry.getInstance().remove(operationListener);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.isActive = true;
    }

    @Override
    protected void onPause() {
        presenter.isActive = false;
        super.onPause();
    }

    /**
     * Events of type 4 and 5 must be PaymentActionEvent instances or their casts fail. Type 4
     * opens a conversation with the event's contact. Type 5 shows a dialog with primaryText as
     * title and secondaryText in the message. Type 6 shows a short error toast, 101 reloads the
     * presenter, and 300 shows a long toast. Any other type is ignored.
     */
    protected void onEvent(ViewIndexHolder event) {
        switch (event.type) {
            case 4:
                startActivity(Conversation.createIntent(this, ((PaymentActionEvent) event).contactInfo));
                break;
            case 5:
                PaymentActionEvent party = (PaymentActionEvent) event;
                new AlertDialog.Builder(this).setTitle(party.primaryText)
                        .setMessage(stringResolver.getString(R.string.payment_party_not_on_app, party.secondaryText))
                        .setPositiveButton(android.R.string.ok, null).show();
                break;
            case 6:
                toastHandler.showToast(stringResolver.getString(R.string.payment_details_error), Toast.LENGTH_SHORT);
                break;
            case 101:
                presenter.refreshView();
                break;
            case 300:
                // Requires rows to be non-empty with a TransactionViewModel first; the long toast
                // shows that row's status description.
                toastHandler.showToast(((TransactionViewModel) ((List) presenter.rows.getValue()).get(0)).statusDescription.toString(), Toast.LENGTH_LONG);
                break;
            default:
                break;
        }
    }
}
