/*
 * Shows payment history filtered by search text and grouped by month. reloadTransactions reads
 * every transaction from PaymentDatabase and keeps those whose combined title, subtitle and
 * protocol label match filteredTransactions, or all of them when that is null. It then rebuilds
 * sections, opening a new one whenever a kept transaction's month label differs from the last
 * section's, and passes the kept list to the adapter. The history listener is registered in
 * onCreate and removed in onDestroy.
 */
package com.brarevik.payments.ui;

import android.os.Bundle;
import android.widget.SearchView;
import app.payments.AudioFilter;
import app.payments.DialogToastActivity;
import app.payments.ListHostView;
import app.payments.PaymentDatabase;
import app.payments.PaymentListenerRegistry;
import app.payments.PaymentProtocols;
import app.payments.PaymentTransaction;
import app.payments.Protocol;
import app.payments.TransactionDateFormatter;
import app.payments.TransactionHistoryAdapter;
import app.payments.TransactionHistoryListener;
import app.payments.TransactionLabelFormatter;
import app.payments.TransactionSearchListener;
import app.payments.TransactionSection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PaymentTransactionHistoryActivity extends DialogToastActivity {
    public final List<TransactionSection> sections = new ArrayList<>();
    public final TransactionDateFormatter dateFormatter = new TransactionDateFormatter();
    public final TransactionLabelFormatter labelFormatter = new TransactionLabelFormatter(stringResolver);
    public final PaymentProtocols protocols = new PaymentProtocols();
    /**
     * Passed to AudioFilter.matches as the filter terms; null disables filtering.
     */
    public ArrayList filteredTransactions;
    public String searchQuery;
    public TransactionHistoryAdapter adapter;
    private TransactionHistoryListener historyListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.brarevik.R.layout.payment_transaction_history);
        // Rows report view type 0 when the transaction has an amount and 2000 otherwise.
        adapter = new TransactionHistoryAdapter(this, this, new ArrayList()) {
            @Override
            public int getItemViewType(int position) {
                return ((PaymentTransaction) items.get(position)).hasAmount() ? 0 : 2000;
            }
        };
        ((ListHostView) findViewById(com.brarevik.R.id.list)).setAdapter(adapter);
        ((SearchView) findViewById(com.brarevik.R.id.search)).setOnQueryTextListener(new TransactionSearchListener(this));
        historyListener = new TransactionHistoryListener(this);
        PaymentListenerRegistry.getInstance().add(historyListener);
        reloadTransactions();
    }

    @Override
    protected void onDestroy() {
        PaymentListenerRegistry.getInstance().remove(historyListener);
        super.onDestroy();
    }

    public void reloadTransactions() {
        List<PaymentTransaction> shown = new ArrayList<>();
        for (PaymentTransaction transaction : PaymentDatabase.getInstance(this).getTransactions()) {
            Protocol protocol = protocols.getProtocol(transaction);
            // For title T, subtitle S and protocol label L the matched text is "T S L"; with no
            // protocol it is just "T S".
            String text = labelFormatter.formatTitle(transaction) + " " + labelFormatter.formatSubtitle(transaction)
                    + (protocol == null ? "" : " " + protocol.getLabel());
            if (filteredTransactions == null || AudioFilter.matches(text, filteredTransactions, stringResolver, false)) {
                shown.add(transaction);
            }
        }
        sections.clear();
        for (PaymentTransaction transaction : shown) {
            String month = dateFormatter.format(transaction.timestamp);
            // Only the newest section is checked, so months merge only when adjacent. For example,
            // months Mar, Mar, Feb give sections Mar and Feb, but Mar, Feb, Mar give three
            // sections.
            TransactionSection last = sections.isEmpty() ? null : sections.get(sections.size() - 1);
            if (last == null || !last.title.equals(month)) {
                Calendar start = Calendar.getInstance();
                start.setTimeInMillis(transaction.timestamp);
                // Moves the calendar to the first of the month at midnight in local time, but set
                // does not clear MILLISECOND. For example, 15 March 14:30:05.250 becomes 1 March
                // 00:00:00.250.
                start.set(start.get(Calendar.YEAR), start.get(Calendar.MONTH), 1, 0, 0, 0);
                last = new TransactionSection(start.getTimeInMillis(), month);
                sections.add(last);
            }
            // Each kept transaction adds one to the count of the section it falls in.
            last.count++;
        }
        // The adapter gets only the filtered list, in database order, which is the same order used
        // to build sections.
        adapter.items = shown;
        adapter.notifyDataSetChanged();
    }
}
