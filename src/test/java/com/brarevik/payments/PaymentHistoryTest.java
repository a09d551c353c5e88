/*
 * Robolectric tests for the transaction history list and the transaction details screen. They run
 * against a test payments server and the on-device payment database. setUp resets the server, sets
 * the user's own jid and names the counterparty; store then writes a transaction from the user to
 * that counterparty straight into the database. The screens are expected to follow later database
 * writes without being reopened. The details tests also cover tapping the counterparty row, which
 * looks up the payee address on the server, and the dialog shown for a failed payment.
 */
package com.brarevik.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.TextView;

import app.payments.ContactInfo;
import app.payments.ContactsManager;
import app.payments.MeManager;
import app.payments.PaymentAmount;
import app.payments.PaymentDatabase;
import app.payments.PaymentListenerRegistry;
import app.payments.PaymentTransaction;
import app.payments.PaymentTransactionItem;
import com.brarevik.Conversation;
import com.brarevik.R;
import com.brarevik.payments.ui.IndiaUpiPaymentTransactionDetailsActivity;
import com.brarevik.payments.ui.PaymentTransactionHistoryActivity;
import com.brarevik.server.PaymentsServer;
import com.whatsapp.jid.UserJid;

import java.math.BigDecimal;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PaymentHistoryTest {
    /**
     * Own and counterparty jids are built on the jid server constant. They are used both to build
     * fixtures and to compare the jid extras of started intents.
     */
    static final String ME = "919800000000@" + UserJid.SERVER;
    static final String ASHA = "919800000001@" + UserJid.SERVER;
    PaymentDatabase database;
    PaymentsServer server;

    @Before
    public void setUp() {
        // The reset comes first so that getInstance returns a server with no methods,
        // registrations or blocks from earlier tests.
        PaymentsServer.reset();
        server = PaymentsServer.getInstance();
        MeManager.getInstance().meJid = UserJid.get(ME);
        database = PaymentDatabase.getInstance(RuntimeEnvironment.getApplication());
        ContactInfo asha = ContactsManager.getInstance().getContactInfo(UserJid.get(ASHA));
        asha.displayName = "Asha";
    }

    private PaymentTransaction store(String id, int month, int day, String amount, int status, String note) {
        PaymentTransaction t = new PaymentTransaction();
        t.transactionId = id;
        t.transactionType = 1;
        t.status = status;
        // Every status except 11 is stored as final. Status 11 is the one the details test expects
        // to be shown as pending.
        t.isFinal = status != 11;
        Calendar c = Calendar.getInstance();
        // All fixtures use the same year at noon, so month and day alone decide the order and the
        // month section headers.
        c.set(2026, month, day, 12, 0);
        t.timestamp = c.getTimeInMillis();
        // A null amount stays null. The history test uses this to get a placeholder shimmer row
        // instead of an amount row.
        t.amount = amount == null ? null : new PaymentAmount(new BigDecimal(amount));
        t.noteText = note;
        t.senderJid = UserJid.get(ME);
        t.receiverJid = UserJid.get(ASHA);
        t.transactionItem = new PaymentTransactionItem(null, note);
        // Every stored transaction gets the same payee address, the one registerVpa registers.
        // Counterparty lookups therefore find it unless a test changes the address.
        t.transactionItem.setPayeeVpa("asha@okbank");
        database.saveTransaction(t);
        return t;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tapCounterparty(IndiaUpiPaymentTransactionDetailsActivity details) {
        ((ViewGroup) details.findViewById(R.id.list)).getChildAt(0).findViewById(R.id.row_container).performClick();
    }

    private void registerVpa(String name, String jid) {
        PaymentsServer.Party p = new PaymentsServer.Party();
        // The party always uses the fixture payee address, so only its name and jid differ between
        // tests. A null jid gives a payee with no account in the app.
        p.vpa = "asha@okbank";
        p.name = name;
        p.jid = jid;
        server.registerVpa(p);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void historyShowsMonthsDividersSearchAndFollowsTheStore() {
        store("t1", Calendar.NOVEMBER, 3, "100", 405, "rent");
        store("t2", Calendar.DECEMBER, 1, "20", 405, "lunch");
        store("t3", Calendar.DECEMBER, 5, "5", 405, "coffee");
        PaymentTransactionHistoryActivity history = Robolectric.buildActivity(PaymentTransactionHistoryActivity.class).setup().get();
        ViewGroup list = history.findViewById(R.id.list);
        // Three transactions in two months give five children. Each month has a header before its
        // rows, and the newest month comes first, so the layout is header, two December rows,
        // header, one November row.
        assertEquals(5, list.getChildCount());
        assertEquals("December 2026", text(list.getChildAt(0), R.id.transaction_history_section));
        assertEquals("Asha", text(list.getChildAt(1), R.id.title));
        assertEquals("Sent", text(list.getChildAt(1), R.id.subtitle));
        // The divider shows on a row that has another row below it in the same month. It is hidden
        // on the last row of each month: child 2 ends December and child 4 is the only November
        // row.
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.divider).getVisibility());
        assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.divider).getVisibility());
        assertEquals("November 2026", text(list.getChildAt(3), R.id.transaction_history_section));
        assertEquals(View.GONE, list.getChildAt(4).findViewById(R.id.divider).getVisibility());

        // Searching "sent" must leave row 1 unchanged, which is checked by comparing its amount
        // text before and after.
        String amount = text(list.getChildAt(1), R.id.amount);
        ((SearchView) history.findViewById(R.id.search)).setQuery("sent", true);
        assertEquals(amount, text(list.getChildAt(1), R.id.amount));
        ((SearchView) history.findViewById(R.id.search)).setQuery("lunch", true);
        // "lunch" narrows the list to one header and the matching row, whose subtitle then shows
        // the note instead of the status. "asha" matches the counterparty name on all three rows
        // and restores five children.
        assertEquals(2, list.getChildCount());
        assertEquals("lunch", text(list.getChildAt(1), R.id.subtitle));
        ((SearchView) history.findViewById(R.id.search)).setQuery("asha", true);
        assertEquals(5, list.getChildCount());

        // A newer transaction without an amount is written directly to the database. It must
        // appear without reopening the screen, sort first as a shimmer row, and push the previous
        // newest row (t3) to index 2, whose click opens details for t3.
        store("t4", Calendar.DECEMBER, 9, null, 405, null);
        assertEquals(6, list.getChildCount());
        assertTrue(list.getChildAt(1) instanceof com.brarevik.payments.ui.widget.PaymentInteropShimmerRow);
        list.getChildAt(2).performClick();
        Intent details = shadowOf(history).getNextStartedActivity();
        assertEquals(IndiaUpiPaymentTransactionDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("t3", details.getStringExtra("transaction_id"));
    }

    @Test
    public void arrivingPaymentMessageIsRecorded() {
        app.payments.ChatMessage m = new app.payments.ChatMessage(new app.payments.MessageKey(UserJid.get(ASHA), false, "p"), 0);
        m.paymentTransaction = PaymentDetailsUpdatesTest.payment("t5");
        // The sender is set to the counterparty so the recorded row is titled with that contact.
        // The history screen is opened only after delivery, and child 1 is the first row after the
        // month header.
        m.paymentTransaction.senderJid = UserJid.get(ASHA);
        com.brarevik.server.MessagesServer.getInstance().deliver(ASHA, m);
        PaymentTransactionHistoryActivity history = Robolectric.buildActivity(PaymentTransactionHistoryActivity.class).setup().get();
        assertEquals("Asha", text(((ViewGroup) history.findViewById(R.id.list)).getChildAt(1), R.id.title));
    }

    private IndiaUpiPaymentTransactionDetailsActivity openDetails(String id) {
        // The id goes under the same "transaction_id" key the history list puts in the intents it
        // starts.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IndiaUpiPaymentTransactionDetailsActivity.class).putExtra("transaction_id", id);
        return Robolectric.buildActivity(IndiaUpiPaymentTransactionDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void detailsShowTheRowsAndRefreshOnAnOperation() {
        // Status 11 keeps the transaction non-final. The note mixes asterisk markup with a link;
        // the expected text has the asterisks removed and the link text kept.
        PaymentTransaction t = store("t1", Calendar.DECEMBER, 1, "20", 11, "*lunch* at https://x.example");
        IndiaUpiPaymentTransactionDetailsActivity details = openDetails("t1");
        ViewGroup list = details.findViewById(R.id.list);
        // Four children are expected: the amount row at 0, and at 2 an info group holding the note
        // and the transaction id.
        assertEquals(4, list.getChildCount());
        View amount = list.getChildAt(0);
        assertEquals("Asha", text(amount, R.id.title));
        assertEquals("asha@okbank", text(amount, R.id.subtitle));
        assertEquals("Pending", text(amount, R.id.status_label));
        assertEquals("Waiting for the bank", text(amount, R.id.detail_text));
        assertEquals(details.getColor(R.color.payment_status_pending), ((TextView) amount.findViewById(R.id.detail_text)).getCurrentTextColor());
        ViewGroup info = (ViewGroup) list.getChildAt(2);
        assertEquals(2, info.getChildCount());
        assertEquals("lunch at https://x.example", text(info.getChildAt(0), R.id.payment_note_text));
        assertEquals("t1", text(info.getChildAt(1), R.id.description));

        // Saving a final status to the database alone must leave the label as "Pending". The label
        // changes to "Sent" only after notifyResult is sent through the listener registry.
        t.status = 405;
        t.isFinal = true;
        database.saveTransaction(t);
        assertEquals("Pending", text(details.findViewById(R.id.list), R.id.status_label));
        PaymentListenerRegistry.getInstance().notifyResult(t, true);
        assertEquals("Sent", text(((ViewGroup) details.findViewById(R.id.list)).getChildAt(0), R.id.status_label));
    }

    @Test
    public void counterpartyLookupMirrorsTheBlockAndOpensTheChat() {
        store("t1", Calendar.DECEMBER, 1, "20", 405, null);
        registerVpa("Asha K", ASHA);
        // The payee address belongs to the counterparty's jid, and the server reports that jid as
        // blocked.
        server.setBlocked(ASHA, true);
        IndiaUpiPaymentTransactionDetailsActivity details = openDetails("t1");
        tapCounterparty(details);
        Intent chat = shadowOf(details).getNextStartedActivity();
        assertEquals(Conversation.class.getName(), chat.getComponent().getClassName());
        assertEquals(ASHA, chat.getStringExtra("jid"));
        // After the tap, the server's block must be copied into the presenter's local block list,
        // and the badge on the amount row must stay hidden.
        assertTrue(details.presenter.blockListManager.isBlocked(UserJid.get(ASHA)));
        assertEquals(View.GONE, ((ViewGroup) details.findViewById(R.id.list)).getChildAt(0).findViewById(R.id.badge).getVisibility());
    }

    @Test
    public void counterpartyWithoutAccountOrUnknownGivesEvents5And6() {
        PaymentTransaction t = store("t1", Calendar.DECEMBER, 1, "20", 405, null);
        // A registered name with no jid makes the counterparty tap show a dialog saying the
        // address doesn't use the app instead of opening a chat.
        registerVpa("Corner Shop", null);
        IndiaUpiPaymentTransactionDetailsActivity details = openDetails("t1");
        tapCounterparty(details);
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("asha@okbank doesn't use Brarevik yet.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.dismiss();

        // The transaction is pointed at an address the server doesn't know and the presenter is
        // refreshed by hand. The same tap then gives a toast instead of a dialog.
        t.transactionItem.setPayeeVpa("nobody@okbank");
        database.saveTransaction(t);
        details.presenter.refreshView();
        tapCounterparty(details);
        assertEquals("Couldn't show this transaction.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedPaymentDialogShowsWhyAndBackLeaves() {
        // Status 13 makes the details screen open a failure dialog as soon as it starts.
        store("t1", Calendar.DECEMBER, 1, "20", 13, null);
        IndiaUpiPaymentTransactionDetailsActivity details = openDetails("t1");
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The toast is posted after the click, so the main looper must run before it can be read.
        // The positive button must leave the screen open.
        idle();
        assertEquals("Failed (status 13)", ShadowToast.getTextOfLatestToast());
        assertFalse(details.isFinishing());

        details = openDetails("t1");
        dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // A back key press on the dialog must both dismiss it and finish the details activity.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(dialog.isShowing());
        assertTrue(details.isFinishing());
    }
}
