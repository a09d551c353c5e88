/*
 * Builds the detail screen for one stored payment transaction. refreshView loads the transaction
 * by the id given at construction, records its request id and counterparty jid, and publishes a
 * list of rows through the inherited rows value. The rows are a summary row, a header, a details
 * group holding an optional note and the transaction id, and a help row that opens a help URL.
 * When a counterparty VPA exists, tapping the summary row shows its badge and asks the backend for
 * contact info; setRowLoading redraws the list after such changes.
 */
package app.payments;

import android.content.Context;
import android.view.View;
import com.brarevik.R;
import com.whatsapp.jid.UserJid;
import java.util.ArrayList;
import java.util.List;

public class PaymentDetailsPresenter extends PaymentFlowController {
    public final BlockListManager blockListManager = new BlockListManager();
    public final ContactsManager contactNames = ContactsManager.getInstance();
    /**
     * Only transactionId is filled here; refreshView reloads the full record from the database by
     * that id.
     */
    public final PaymentTransaction transactionRef = new PaymentTransaction();
    public String requestId;
    private final Context context;
    private final PaymentBackend backend;
    private final PaymentAmountFormatter amountFormatter;
    private final StringResolver resolver;

    public PaymentDetailsPresenter(Context context, PaymentBackend backend, PaymentAmountFormatter amountFormatter, StringResolver resolver, String transactionId) {
        this.context = context;
        this.backend = backend;
        this.amountFormatter = amountFormatter;
        this.resolver = resolver;
        transactionRef.transactionId = transactionId;
    }

    @Override
    public void refreshView() {
        final PaymentTransaction transaction = backend.database.getTransaction(transactionRef.transactionId);
        if (transaction == null) {
            // When no row is stored, posts action event 6 and passes the id to
            // PaymentChoiceCallbackAdapter instead of building rows.
            events.setValue(new PaymentActionEvent(6));
            new PaymentChoiceCallbackAdapter(this).onSelected(transactionRef.transactionId);
            return;
        }
        requestId = transaction.requestId;
        // The counterparty is the receiver for outgoing transactions and the sender otherwise; a
        // null jid leaves contactJid null.
        UserJid other = transaction.isOutgoing() ? transaction.receiverJid : transaction.senderJid;
        contactJid = other == null ? null : other.getRawString();
        final String vpa = getCounterpartyVpa(transaction);
        Protocol protocol = new PaymentProtocols().getProtocol(transaction);
        final TransactionViewModel row = new TransactionViewModel();
        row.title = new TransactionLabelFormatter(resolver).formatTitle(transaction);
        row.subtitle = vpa;
        row.subtitleVisibility = vpa == null ? View.GONE : View.VISIBLE;
        row.primaryText = transaction.amount == null ? null : amountFormatter.format(transaction.amount);
        // DateFormat.format accepts the long timestamp as epoch milliseconds and formats it for
        // the default locale.
        row.primaryDetail = java.text.DateFormat.getDateTimeInstance().format(transaction.timestamp);
        row.statusText = resolver.getString(TransactionLabelFormatter.getStatusText(transaction));
        row.statusDescription = resolver.getString(R.string.payment_status_description, row.statusText, transaction.status);
        row.colorRes = TransactionLabelFormatter.getStatusColor(transaction);
        // Final transactions get no detail text; pending ones show the pending string, and the
        // status description is kept as the fallback.
        row.detailText = transaction.isFinal ? null : resolver.getString(R.string.payment_status_pending_detail);
        row.detailTextFallback = row.statusDescription;
        row.plainText = transaction.noteText;
        row.entry = new TransactionEntry(transaction, protocol);
        // The click handler is set only when a VPA exists; ContactInfoCallbackAdapter receives the
        // row and the transaction id.
        if (vpa != null) {
            row.clickListener = v -> {
                setRowLoading(true, row);
                backend.getContactInfo(vpa, new ContactInfoCallbackAdapter(this, row, transaction.transactionId));
            };
        }
        List<PositionHolder> list = new ArrayList<>();
        list.add(row);
        list.add(new PaymentHeaderRow());
        PaymentDetailsListRow details = new PaymentDetailsListRow();
        if (protocol != null) {
            PaymentNoteRow note = new PaymentNoteRow();
            note.protocol = protocol;
            details.items.add(note);
        }
        PaymentDetailRow idRow = new PaymentDetailRow();
        idRow.title = resolver.getString(R.string.payment_transaction_id);
        idRow.description = transaction.transactionId;
        details.items.add(idRow);
        list.add(details);
        PaymentIconRow help = new PaymentIconRow();
        help.clickListener = v -> UriOpener.open(context, android.net.Uri.parse(resolver.getString(R.string.payment_help_url)));
        list.add(help);
        rows.setValue(list);
    }

    static String getCounterpartyVpa(PaymentTransaction transaction) {
        PaymentTransactionItem item = transaction.transactionItem;
        if (item == null) {
            return null;
        }
        // Types 1 and 20 use the payee VPA and all other types the payer VPA; for example, type 20
        // returns item.payeeVpa.
        return transaction.transactionType == 1 || transaction.transactionType == 20 ? item.payeeVpa : item.payerVpa;
    }

    public void setRowLoading(boolean loading, TransactionViewModel row) {
        row.badgeVisibility = loading ? View.VISIBLE : View.GONE;
        // Re-posts the same list object so observers redraw after a row field has changed in
        // place.
        rows.setValue(rows.getValue());
    }

    public void dispatch(ViewIndexHolder event) {
        events.setValue(event);
    }
}
