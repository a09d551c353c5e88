/*
 * Robolectric tests for the transaction details list screen. The first test covers updates: it
 * re-adds a transaction to the application's payments manager while the screen is open, reads each
 * result event from the presenter, and checks that a paused screen stops receiving events. The
 * second test stores a chat message that carries a transaction, reuses the intent produced by
 * tapping that chat row, and checks the retry row and the loading flags. The static helper payment
 * builds the fixture transaction and is also used by the history tests; open launches the screen
 * with an id under the "transaction_id" extra.
 */
package com.brarevik.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brarevik.App;
import com.brarevik.R;
import com.brarevik.payments.ui.PaymentTransactionDetailsListActivity;
import com.whatsapp.jid.UserJid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.payments.PaymentAmount;
import app.payments.PaymentButtonRow;
import app.payments.PaymentTransaction;
import app.payments.PaymentTransactionEvent;
import app.payments.PaymentsManager;

@RunWith(RobolectricTestRunner.class)
public class PaymentDetailsUpdatesTest {

    /**
     * Returns a fixed transaction (type 1, status 401, amount 10, one receiver). Callers change
     * fields such as status, statusCode or sender on the returned object before adding or
     * attaching it.
     */
    static PaymentTransaction payment(String id) {
        PaymentTransaction transaction = new PaymentTransaction();
        transaction.transactionId = id;
        transaction.transactionType = 1;
        transaction.status = 401;
        transaction.timestamp = 1700000000000L;
        transaction.amount = new PaymentAmount(new BigDecimal("10"));
        transaction.receiverJid = UserJid.fromNumber("919800000001");
        return transaction;
    }

    static ActivityController<PaymentTransactionDetailsListActivity> open(String id) {
        // setup() takes the activity through create, start and resume, so the presenter is already
        // observing when this returns.
        return Robolectric.buildActivity(PaymentTransactionDetailsListActivity.class, new Intent().putExtra("transaction_id", id)).setup();
    }

    @Test
    public void failedUpdateOfShownTransactionEmitsPaymentResult() {
        // The manager is taken from the running application so that the test and the activity
        // share one instance.
        PaymentsManager manager = ((App) RuntimeEnvironment.getApplication()).paymentsManager;
        PaymentTransaction transaction = payment("t-1");
        // The transaction has to be in the manager before the screen opens, because the screen
        // finds it by the id in its intent.
        manager.add(transaction);
        ActivityController<PaymentTransactionDetailsListActivity> controller = open("t-1");
        // Changing the same object and adding it again counts as an update to the shown
        // transaction. The test expects status 406 with status code "1440" to emit an event of
        // type 101 with result "U13".
        transaction.status = 406;
        transaction.statusCode = "1440";
        manager.add(transaction);
        PaymentTransactionEvent event = (PaymentTransactionEvent) controller.get().presenter.events.getValue();
        assertEquals(101, event.type);
        assertEquals("t-1", event.transactionId);
        assertEquals(transaction.receiverJid.getRawString(), event.jid);
        assertEquals("U13", event.result);

        // Only the status code changes here, and the expected result changes to "00". So the
        // result is worked out again from the status code on every update.
        transaction.statusCode = "UNSET";
        manager.add(transaction);
        assertEquals("00", ((PaymentTransactionEvent) controller.get().presenter.events.getValue()).result);

        // After pause, another add must not replace the last event. assertSame compares identity,
        // so even an equal new event would fail the check.
        controller.pause();
        PaymentTransactionEvent last = (PaymentTransactionEvent) controller.get().presenter.events.getValue();
        manager.add(transaction);
        assertSame(last, controller.get().presenter.events.getValue());
        controller.destroy();
    }

    @Test
    public void missingTransactionOffersRetry() {
        // A chat message carrying the fixture transaction is stored under a chat. The details
        // intent is then taken from the activity started when that chat's last row is tapped, so
        // the screen gets exactly the extras that path builds.
        app.payments.ChatMessage m = new app.payments.ChatMessage(new app.payments.MessageKey(UserJid.fromNumber("9"), false, "p"), 0);
        m.text = "Payment";
        m.paymentTransaction = payment("t-2");
        app.payments.ChatStore.getInstance().storeMessage("9@s.brarevik.net", m);
        Intent details = shadowOf(app.payments.InviteLinkTest.tapLastRow("9@s.brarevik.net")).getNextStartedActivity();
        ActivityController<PaymentTransactionDetailsListActivity> controller = Robolectric.buildActivity(PaymentTransactionDetailsListActivity.class, details).setup();
        PaymentTransactionDetailsListActivity activity = controller.get();
        List rows = (List) activity.presenter.rows.getValue();
        // The first row is expected to be a button row whose position holds 401, the same value as
        // the fixture's status, and loading is expected to start as false.
        assertEquals(401, ((PaymentButtonRow) rows.get(0)).position);
        assertEquals(false, activity.presenter.loading.getValue());

        List<Object> loading = new ArrayList<>();
        // observeForever also delivers the value that is already set. That is why the recorded
        // sequence starts with the initial false before the true and false around the retry click.
        activity.presenter.loading.observeForever(loading::add);
        activity.findViewById(R.id.button).performClick();
        assertEquals(List.of(false, true, false), loading);
        // The first row is still expected to be a button row once the retry has finished loading.
        assertTrue(((List) activity.presenter.rows.getValue()).get(0) instanceof PaymentButtonRow);
        controller.destroy();
    }
}
