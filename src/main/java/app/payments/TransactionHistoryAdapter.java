/*
 * Shows payment transaction history grouped into date sections with headers, as a
 * SectionedListAdapter. Items are a copy of the given list, while section counts, ids and titles
 * come from the activity's sections list. Each bind resets a recycled row, binds the transaction
 * and hides the divider at group ends; when a search filter is active it also highlights the
 * matched text. View type 2000 rows are shimmer placeholders.
 */
package app.payments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarevik.R;
import com.brarevik.TextEmojiLabel;
import com.brarevik.payments.ui.PaymentTransactionHistoryActivity;
import com.brarevik.payments.ui.widget.PaymentInteropShimmerRow;
import com.brarevik.payments.ui.widget.PaymentTransactionRow;
import com.whatsapp.util.Log;

import java.util.ArrayList;
import java.util.List;

public class TransactionHistoryAdapter extends ListAdapterBase implements SectionedListAdapter {
    public final PaymentTransactionHistoryActivity activity;
    public final Context context;
    public List items;

    public TransactionHistoryAdapter(PaymentTransactionHistoryActivity paymentTransactionHistoryActivity, Context context2, List list) {
        this.activity = paymentTransactionHistoryActivity;
        this.context = context2;
        // Copying the list means later changes to the caller's list do not reach the adapter.
        this.items = new ArrayList(list);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getSectionCount() {
        return this.activity.sections.size();
    }

    @Override
    public long getSectionId(int i) {
        // Negating the section time gives newer sections smaller ids; for example, times 2000 and
        // 1000 give -2000 and -1000.
        return -((TransactionSection) this.activity.sections.get(i)).getTimeInMillis();
    }

    @Override
    public int getSectionItemCount(int i) {
        return ((TransactionSection) this.activity.sections.get(i)).count;
    }

    @Override
    public void onBindViewHolder(ListViewHolder viewHolder, int i) {
        // An empty list returns after logging, before get(i) could throw
        // IndexOutOfBoundsException.
        if (this.items.size() == 0) {
            Log.e("PAY: PaymentTransactionHistoryActivity Transaction items size zero even when binding");
            return;
        }
        PaymentTransaction paymentTransaction = (PaymentTransaction) this.items.get(i);
        Preconditions.checkNotNull(paymentTransaction);
        if (viewHolder instanceof ShimmerViewHolder) {
            ((PaymentInteropShimmerRow) viewHolder.itemView).bind(paymentTransaction);
            return;
        }
        TransactionRowViewHolder transactionRowViewHolder = (TransactionRowViewHolder) viewHolder;
        PaymentTransactionRow paymentTransactionRow = transactionRowViewHolder.row;
        // Every field the binding may change is reset first, because a recycled holder still
        // carries the previous transaction's text, color and visibility.
        paymentTransactionRow.titleLabel.setText("");
        TextEmojiLabel textEmojiLabel = paymentTransactionRow.titleLabel;
        textEmojiLabel.setTextColor(ColorResolver.getColor(paymentTransactionRow.getContext(), R.color.list_item_title));
        paymentTransactionRow.subtitleLabel.setText("");
        paymentTransactionRow.amountText.setText("");
        paymentTransactionRow.amountText.setVisibility(View.VISIBLE);
        paymentTransactionRow.statusView.setVisibility(View.GONE);
        paymentTransactionRow.dateText.setText("");
        paymentTransactionRow.dateText.setVisibility(View.VISIBLE);
        paymentTransactionRow.divider.setVisibility(View.GONE);
        paymentTransactionRow.findViewById(R.id.divider).setVisibility(View.VISIBLE);
        transactionRowViewHolder.row.bind(paymentTransaction, this.activity);
        // For example, with items dated Mon, Mon and Tue, the row at index 1 hides its divider
        // because index 2 formats to another date, and index 2 hides it as the last row.
        int next = i + 1;
        // Hide the divider on the last row of a date group and on the last row of the list
        if ((next < this.items.size() && !this.activity.dateFormatter.format(((PaymentTransaction) this.items.get(i)).timestamp).equals(this.activity.dateFormatter.format(((PaymentTransaction) this.items.get(next)).timestamp))) || next == this.items.size()) {
            transactionRowViewHolder.row.findViewById(R.id.divider).setVisibility(View.GONE);
        }
        // Highlighting applies only while a search filter is set, and the first match wins. The
        // protocol label goes in the subtitle, then the title is tried, and otherwise the subtitle
        // text is highlighted.
        if (this.activity.filteredTransactions != null) {
            // Without a protocol the label stays null and is still passed to the first match test.
            Protocol protocol = this.activity.protocols.getProtocol(paymentTransaction);
            String label = null;
            if (protocol != null) {
                label = protocol.getLabel();
            }
            String formatTitle = this.activity.labelFormatter.formatTitle(paymentTransaction);
            if (AudioFilter.matches(label, this.activity.filteredTransactions, this.activity.stringResolver, true)) {
                // The holder's activity is this adapter's activity, set in onCreateViewHolder, so
                // both read the same filter.
                transactionRowViewHolder.row.subtitleLabel.setText(label, transactionRowViewHolder.activity.filteredTransactions, false, 0);
                return;
            }
            if (AudioFilter.matches(formatTitle, this.activity.filteredTransactions, this.activity.stringResolver, true)) {
                transactionRowViewHolder.row.titleLabel.setText(formatTitle, transactionRowViewHolder.activity.filteredTransactions, false, 0);
                return;
            }
            String formatSubtitle = this.activity.labelFormatter.formatSubtitle(paymentTransaction);
            transactionRowViewHolder.row.subtitleLabel.setText(formatSubtitle, transactionRowViewHolder.activity.filteredTransactions, false, 0);
        }
    }

    /**
     * The header text is the toString of the section at index i in the activity's list.
     */
    @Override
    public void onBindSectionHeader(ListViewHolder viewHolder, int i) {
        ((TransactionSectionViewHolder) viewHolder).sectionTitle.setText(((TransactionSection) this.activity.sections.get(i)).toString());
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // View type 2000 gets a shimmer placeholder; every other type gets a row container cast to
        // PaymentTransactionRow.
        if (i == 2000) {
            return new ShimmerViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.payment_transaction_interop_shimmer, viewGroup, false));
        }
        PaymentTransactionRow paymentTransactionRow = (PaymentTransactionRow) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.payment_transaction_row_container, viewGroup, false);
        return new TransactionRowViewHolder(this.activity, paymentTransactionRow);
    }

    @Override
    public ListViewHolder onCreateSectionHeader(ViewGroup viewGroup) {
        View header = this.activity.getLayoutInflater().inflate(R.layout.transaction_history_section_row, viewGroup, false);
        // Headers are made non-clickable and painted with the primary surface color taken from
        // this adapter's context.
        header.setClickable(false);
        header.setBackgroundColor(ColorResolver.getColor(this.context, R.color.primary_surface));
        return new TransactionSectionViewHolder(header);
    }
}
