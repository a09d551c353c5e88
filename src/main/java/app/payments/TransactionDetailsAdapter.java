/*
 * Feeds a transaction details list in which each item is a PositionHolder whose position field is
 * the view type. Four types map to four layouts: 0 the amount view, 1 a section separator, 2 the
 * detail info container and 3 the help view. Each holder takes what it needs from the activity.
 * Binding only touches PaymentDetailsViewHolder instances.
 */
package app.payments;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brarevik.R;
import com.brarevik.payments.ui.PaymentTransactionDetailsListActivity;

import java.util.ArrayList;
import java.util.List;

public class TransactionDetailsAdapter extends ListAdapterBase {
    public final PaymentTransactionDetailsListActivity activity;
    /**
     * Starts empty, so the list shows nothing until items are set.
     */
    public List items = new ArrayList();

    public TransactionDetailsAdapter(PaymentTransactionDetailsListActivity paymentTransactionDetailsListActivity) {
        this.activity = paymentTransactionDetailsListActivity;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int i) {
        // The view type comes from the item itself, so every item must be a PositionHolder whose
        // position is 0 to 3, or view creation throws.
        return ((PositionHolder) this.items.get(i)).position;
    }

    @Override
    public void onBindViewHolder(ListViewHolder viewHolder, int i) {
        // Holders of other classes are left as inflated, with no data bound.
        if (viewHolder instanceof PaymentDetailsViewHolder) {
            ((PaymentDetailsViewHolder) viewHolder).bind((PositionHolder) this.items.get(i), i);
        }
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == 0) {
            PaymentAmountFormatter paymentAmountFormatter = this.activity.amountFormatter;
            StockPicture stockPicture = this.activity.picture;
            // Inflating with attachToRoot false lets the list attach the row itself while still
            // using the parent's layout params.
            return new TransactionRowHolder(paymentAmountFormatter, stockPicture, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.payment_transaction_details_amount_view, viewGroup, false));
        } else if (i == 1) {
            return new ContactTransactionHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.payment_transaction_details_section_separator, viewGroup, false));
        } else {
            if (i == 2) {
                PaymentTransactionDetailsListActivity paymentTransactionDetailsListActivity = this.activity;
                ToastHandler toastHandler = paymentTransactionDetailsListActivity.toastHandler;
                PaymentDetailsFormatter paymentDetailsFormatter = paymentTransactionDetailsListActivity.formatter;
                // Account info, color holder and shared prefs are read through casts of the
                // activity to PaymentAccountStore and DialogToastActivity.
                PaymentAccountInfo paymentAccountInfo = ((PaymentAccountStore) paymentTransactionDetailsListActivity).accountInfo;
                ViewColorHolder viewColorHolder = ((DialogToastActivity) paymentTransactionDetailsListActivity).colorHolder;
                SharedPrefs sharedPrefs = ((DialogToastActivity) paymentTransactionDetailsListActivity).sharedPrefs;
                return new TransactionDetailsHolder(toastHandler, paymentDetailsFormatter, paymentAccountInfo, viewColorHolder, sharedPrefs, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.payment_transaction_detail_info_container, viewGroup, false));
            } else if (i == 3) {
                return new IconRowHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.payment_transaction_details_help_view, viewGroup, false));
            } else {
                // Any other view type, for example 4, throws a RuntimeException that names the
                // type.
                throw new RuntimeException(Logger.concat("PAY: PaymentTransactionDetailListAdapter - no valid mapping for: ", i));
            }
        }
    }
}
