/*
 * Runs the UPI payment screen end to end against an in-process PaymentsServer. setUp resets the
 * server, registers one bank method with its PIN and a payee that maps a contact jid to a VPA, and
 * sets the local user. Most tests open the activity with extras naming a contact, a display name
 * or a bare VPA, type an amount, tap pay or request, answer the confirmation dialog and enter the
 * PIN in the bottom sheet. idle drains background tasks and the main looper between steps. The
 * resulting dialogs, started intents, server transactions and locally stored PaymentTransaction
 * rows are then checked.
 */
package com.brarevik.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevik.App;
import com.brarevik.Conversation;
import com.brarevik.R;
import com.brarevik.payments.pin.ui.PinBottomSheetDialogFragment;
import com.brarevik.payments.ui.IndiaUpiPaymentActivity;
import com.brarevik.payments.ui.IndiaUpiResetPinActivity;
import com.brarevik.payments.ui.PaymentTransactionDetailsListActivity;
import com.brarevik.server.PaymentsServer;
import com.whatsapp.jid.UserJid;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.payments.AsyncTaskRunner;
import app.payments.ContactInfo;
import app.payments.ContactsManager;
import app.payments.MeManager;
import app.payments.PaymentContact;
import app.payments.PaymentListenerRegistry;
import app.payments.PaymentOperationCallback;
import app.payments.PaymentTransaction;
import app.payments.PaymentsManager;
import app.payments.TransactionViewModel;

@RunWith(RobolectricTestRunner.class)
public class IndiaUpiPaymentActivityTest {

    /**
     * Contact jid used both as the registered payee's jid and as the EXTRA_JID the screen is
     * opened with.
     */
    static final String ASHA = "919800000001@" + UserJid.SERVER;
    PaymentsServer server;
    PaymentsServer.Method method;

    @Before
    public void setUp() throws Exception {
        // Clears all server state first; withoutBankAccountAnErrorLeavesTheScreen resets again to
        // drop the method added here, and the revoked-credential test calls setUp once per loop
        // pass.
        PaymentsServer.reset();
        server = PaymentsServer.getInstance();
        method = new PaymentsServer.Method();
        method.credentialId = "acc-1";
        method.accountName = "Savings ••1234";
        method.vpa = "me@okbank";
        method.bank = "OKBANK";
        method.pin = "1234";
        server.addMethod(method);
        PaymentsServer.Party asha = new PaymentsServer.Party();
        asha.vpa = "asha@okbank";
        asha.jid = ASHA;
        asha.name = "Asha";
        server.registerVpa(asha);
        // The screen and the stored transactions take the user jid and contact info from
        // MeManager, so both are set before any activity is built.
        MeManager.getInstance().meJid = UserJid.fromNumber("919800000009");
        MeManager.getInstance().contactInfo = new ContactInfo(MeManager.getInstance().meJid);
    }

    /**
     * Each round waits until an empty task submitted to AsyncTaskRunner.executor has run and then
     * runs pending main-looper messages; three rounds let work that passes between the two settle
     * before assertions.
     */
    static void idle() throws Exception {
        for (int i = 0; i < 3; i++) {
            AsyncTaskRunner.executor.submit(() -> { }).get();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    IndiaUpiPaymentActivity open(Intent intent) throws Exception {
        IndiaUpiPaymentActivity activity = Robolectric.buildActivity(IndiaUpiPaymentActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    IndiaUpiPaymentActivity openForAsha() throws Exception {
        Intent intent = new Intent().putExtra(IndiaUpiPaymentActivity.EXTRA_JID, ASHA).putExtra(IndiaUpiPaymentActivity.EXTRA_NAME, "Asha");
        return open(intent);
    }

    /**
     * Sets the amount, taps the pay or request button and presses the given button on the newest
     * dialog, the confirmation; positive goes on to the PIN sheet, negative finishes the screen as
     * cancelFinishesAndBackStays shows.
     */
    static void confirm(IndiaUpiPaymentActivity activity, String amount, int button, int which) {
        ((EditText) activity.findViewById(R.id.amount)).setText(amount);
        activity.findViewById(button).performClick();
        click(latest(), which);
    }

    /**
     * Null until a positive confirmation has added the sheet under the tag pin_sheet.
     */
    static PinBottomSheetDialogFragment pinSheet(IndiaUpiPaymentActivity activity) {
        return (PinBottomSheetDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("pin_sheet");
    }

    /**
     * Setting the full PIN text is enough to submit it; idle then lets the following background
     * calls finish.
     */
    static void enterPin(IndiaUpiPaymentActivity activity, String pin) throws Exception {
        pinSheet(activity).pinView.setText(pin);
        idle();
    }

    static void confirmWithPin(IndiaUpiPaymentActivity activity, String amount, int button, String pin) throws Exception {
        confirm(activity, amount, button, DialogInterface.BUTTON_POSITIVE);
        enterPin(activity, pin);
    }

    @Test
    public void payContactWithPinShowsTransaction() throws Exception {
        ContactsManager.getInstance().getContactInfo(UserJid.get(ASHA)).displayName = "Asha";
        ActivityController<Conversation> chat = Robolectric.buildActivity(Conversation.class, new Intent().putExtra("jid", ASHA)).setup();
        // The payment screen is opened from the chat's pay menu, so it runs with the intent
        // Conversation builds.
        shadowOf(chat.get()).clickMenuItem(R.id.menuitem_pay);
        IndiaUpiPaymentActivity activity = open(shadowOf(chat.get()).getNextStartedActivity());
        assertEquals("Asha", ((TextView) activity.findViewById(R.id.payee_name)).getText().toString());
        ((EditText) activity.findViewById(R.id.note)).setText("Dinner");
        confirm(activity, "250", R.id.pay_button, DialogInterface.BUTTON_POSITIVE);
        // The analytics event is already logged after confirmation, before any PIN is entered.
        assertTrue(activity.analytics.events.contains("upi-get-credential"));
        enterPin(activity, "1234");

        List<PaymentsServer.Transaction> sent = server.getTransactions();
        assertEquals("asha@okbank", sent.get(0).payeeVpa);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(sent.get(0).id, details.getStringExtra("transaction_id"));
        PaymentTransactionDetailsListActivity detailsScreen = Robolectric.buildActivity(PaymentTransactionDetailsListActivity.class, details).setup().get();
        // The first row of the details presenter is a TransactionViewModel whose primary text
        // includes the amount 250.
        assertTrue(((TransactionViewModel) ((List) detailsScreen.presenter.rows.getValue()).get(0)).primaryText.toString().contains("250"));
        View amount = ((ViewGroup) detailsScreen.findViewById(R.id.list)).getChildAt(0);
        assertEquals("Asha", PaymentHistoryTest.text(amount, R.id.title));
        assertEquals("Sent", PaymentHistoryTest.text(amount, R.id.status_label));
        // The stored row is looked up by transaction id with a null reference id, and keeps status
        // 405 and the note.
        PaymentTransaction stored = activity.transactionStore.getTransaction(null, sent.get(0).id);
        assertEquals(405, stored.status);
        assertEquals("Dinner", stored.noteText);
        // After the chat goes through stop and restart, its last list item is the payment, and
        // clicking it opens details for the same transaction id.
        chat.pause().stop().restart().resume();
        shadowOf((ListView) chat.get().findViewById(R.id.messages)).performItemClick(chat.get().adapter.getCount() - 1);
        assertEquals(stored.transactionId, shadowOf(chat.get()).getNextStartedActivity().getStringExtra("transaction_id"));
        // ISO-8859-1 maps each byte to one char, so the plain-ASCII note can be found in the raw
        // message bytes whatever other bytes surround it.
        assertTrue(new String(server.getMessages().get(0), "ISO-8859-1").contains("Dinner"));
    }

    @Test
    public void requestMoneyFromContact() throws Exception {
        IndiaUpiPaymentActivity activity = openForAsha();
        confirmWithPin(activity, "80", R.id.request_button, "1234");
        PaymentsServer.Transaction request = server.getTransactions().get(0);
        // A request is stored with status 11 and Asha's VPA as payer, and the screen then opens
        // its details.
        assertEquals(11, request.status);
        assertEquals("asha@okbank", request.payerVpa);
        assertEquals(request.id, shadowOf(activity).getNextStartedActivity().getStringExtra("transaction_id"));
    }

    /**
     * The newest dialog shown anywhere, so it must be read right after the action that opened it.
     */
    static AlertDialog latest() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    /**
     * Clicks a button and runs the main looper so the button's handler has run before the next
     * assertion.
     */
    static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void missingCredentialOffersRetryThenGoesOn() throws Exception {
        // With OKBANK unavailable the credential step fails, a retry dialog appears and no PIN
        // sheet is added.
        server.setBankAvailable("OKBANK", false);
        IndiaUpiPaymentActivity activity = openForAsha();
        confirm(activity, "10", R.id.pay_button, DialogInterface.BUTTON_POSITIVE);
        AlertDialog retry = latest();
        assertEquals(activity.getString(R.string.payments_setup_failed), message(retry));
        assertNull(pinSheet(activity));

        server.setBankAvailable("OKBANK", true);
        // The retry runs with the bank back; once idle, the newest dialog is a fresh confirmation
        // whose positive button adds the PIN sheet.
        click(retry, DialogInterface.BUTTON_POSITIVE);
        idle();
        click(latest(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(pinSheet(activity).isAdded());

        // The first retry dialog is clicked again, now on its negative button, which finishes the
        // screen.
        click(retry, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutBankAccountAnErrorLeavesTheScreen() throws Exception {
        // reset removes the method setUp added, so the screen finds no bank account and shows the
        // generic error as soon as it opens.
        PaymentsServer.reset();
        IndiaUpiPaymentActivity activity = openForAsha();
        AlertDialog error = latest();
        assertEquals(activity.getString(R.string.payments_generic_error), message(error));
        click(error, DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelFinishesAndBackStays() throws Exception {
        IndiaUpiPaymentActivity activity = openForAsha();
        ((EditText) activity.findViewById(R.id.amount)).setText("10");
        activity.findViewById(R.id.pay_button).performClick();
        // Cancelling the confirmation leaves the screen open; the negative button finishes it,
        // with no transaction item created.
        latest().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        confirm(activity, "10", R.id.pay_button, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
        assertNull(activity.transactionItem);
    }

    @Test
    public void wrongPinOffersResetWithTheBankAccount() throws Exception {
        IndiaUpiPaymentActivity activity = openForAsha();
        // PIN 0000 against 1234 gives the tries-left message; its positive button starts the reset
        // screen for account acc-1 and finishes the payment screen.
        confirmWithPin(activity, "10", R.id.pay_button, "0000");
        AlertDialog wrong = latest();
        assertEquals("Incorrect UPI PIN. 2 tries left.", message(wrong));
        click(wrong, DialogInterface.BUTTON_POSITIVE);
        Intent reset = shadowOf(activity).getNextStartedActivity();
        assertEquals("acc-1", ((PaymentContact) reset.getParcelableExtra("extra_bank_account")).credentialId);
        assertTrue(activity.isFinishing());

        IndiaUpiResetPinActivity resetScreen = Robolectric.buildActivity(IndiaUpiResetPinActivity.class, reset).setup().get();
        EditText newPin = resetScreen.findViewById(R.id.new_pin);
        // 43 is refused with a toast and the reset screen stays; 4321 is written to the server
        // method and the screen finishes.
        newPin.setText("43");
        resetScreen.findViewById(R.id.save_pin).performClick();
        idle();
        assertEquals(resetScreen.getString(R.string.payments_pin_not_set), ShadowToast.getTextOfLatestToast());
        assertFalse(resetScreen.isFinishing());
        newPin.setText("4321");
        resetScreen.findViewById(R.id.save_pin).performClick();
        idle();
        assertEquals("4321", method.pin);
        assertTrue(resetScreen.isFinishing());
    }

    @Test
    public void lockedPinOffersResetOrExit() throws Exception {
        // The lock ends ten minutes after now, in seconds, so even the correct PIN gets the locked
        // dialog; its negative button finishes without starting another screen.
        method.lockedUntilSeconds = System.currentTimeMillis() / 1000 + 600;
        IndiaUpiPaymentActivity activity = openForAsha();
        confirmWithPin(activity, "10", R.id.pay_button, "1234");
        AlertDialog locked = latest();
        assertEquals(activity.getString(R.string.upi_pin_locked), message(locked));
        click(locked, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void bankDownOffersRetryWhichPays() throws Exception {
        IndiaUpiPaymentActivity activity = openForAsha();
        confirm(activity, "10", R.id.pay_button, DialogInterface.BUTTON_POSITIVE);
        // The bank goes down after confirmation but before the PIN, so the failure comes after the
        // PIN is entered; the retry with the bank back creates the transaction the screen then
        // opens.
        server.setBankAvailable("OKBANK", false);
        enterPin(activity, "1234");
        AlertDialog retry = latest();
        assertEquals(activity.getString(R.string.payments_bank_unavailable), message(retry));
        server.setBankAvailable("OKBANK", true);
        click(retry, DialogInterface.BUTTON_POSITIVE);
        idle();
        assertEquals(server.getTransactions().get(0).id, shadowOf(activity).getNextStartedActivity().getStringExtra("transaction_id"));
    }

    @Test
    public void failedPaymentAndBadPayeeLeaveTheScreen() throws Exception {
        IndiaUpiPaymentActivity activity = openForAsha();
        // 200000 makes the server fail the payment, and a VPA with no registered party gives the
        // invalid-payee message; after both, the server holds no transaction.
        confirmWithPin(activity, "200000", R.id.pay_button, "1234");
        AlertDialog failed = latest();
        assertEquals(activity.getString(R.string.payments_payment_failed), message(failed));
        click(failed, DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());

        IndiaUpiPaymentActivity toBadVpa = open(new Intent().putExtra(IndiaUpiPaymentActivity.EXTRA_VPA, "nobody"));
        confirmWithPin(toBadVpa, "10", R.id.pay_button, "1234");
        AlertDialog invalid = latest();
        assertEquals(toBadVpa.getString(R.string.payments_invalid_payee, "nobody"), message(invalid));
        click(invalid, DialogInterface.BUTTON_POSITIVE);
        assertTrue(toBadVpa.isFinishing());
        assertTrue(server.getTransactions().isEmpty());
    }

    @Test
    public void failedPaymentRetriesThenCancelLeaves() throws Exception {
        IndiaUpiPaymentActivity a = openForAsha();
        confirmWithPin(a, "200000", R.id.pay_button, "1234");
        // The dialog the activity shows with id 22 after this failed payment: its neutral button
        // retries, the same amount fails again so the dialog shows again, and cancelling it
        // finishes the screen.
        click((AlertDialog) shadowOf(a).getDialogById(22), DialogInterface.BUTTON_NEUTRAL);
        idle();
        assertTrue(shadowOf(a).getDialogById(22).isShowing());
        shadowOf(a).getDialogById(22).cancel();
        idle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void upiAppErrorYesDeletesTheKeysAndRetriesNoLeaves() throws Exception {
        // Runs the case once per button, calling setUp again so each pass starts from a reset
        // server.
        for (int which : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            setUp();
            IndiaUpiPaymentActivity a = Robolectric.buildActivity(IndiaUpiPaymentActivity.class, new Intent()
                    .putExtra(IndiaUpiPaymentActivity.EXTRA_JID, ASHA)).setup().get();
            // With the credential value revoked stored in the payments prefs, the payment ends in
            // an error dialog; yes sets awaitingRetry and keeps the screen, no finishes it.
            a.getSharedPreferences("payments", Context.MODE_PRIVATE).edit().putString("credential", "revoked").commit();
            idle();
            confirmWithPin(a, "10", R.id.pay_button, "1234");
            click((AlertDialog) ShadowAlertDialog.getLatestAlertDialog(), which);
            idle();
            assertEquals(which == DialogInterface.BUTTON_POSITIVE, a.awaitingRetry);
            assertEquals(which != DialogInterface.BUTTON_POSITIVE, a.isFinishing());
            if (which == DialogInterface.BUTTON_POSITIVE) {
                // After yes, a second confirm and PIN go through and the server holds exactly one
                // transaction.
                confirmWithPin(a, "10", R.id.pay_button, "1234");
                assertEquals(1, server.getTransactions().size());
            }
        }
    }

    @Test
    public void payVpaOutsideTheAppIsRecordedLocally() throws Exception {
        // Paying a bare VPA with no jid stores a local transaction, found by the item's reference
        // id, with status 401, the user as sender, that VPA as payee and statusCode UNSET.
        IndiaUpiPaymentActivity activity = open(new Intent().putExtra(IndiaUpiPaymentActivity.EXTRA_VPA, "shop@okbank"));
        confirmWithPin(activity, "99", R.id.pay_button, "1234");
        PaymentTransaction local = activity.transactionStore.getTransaction(activity.transactionItem.referenceId, null);
        assertEquals(401, local.status);
        assertEquals(MeManager.getInstance().meJid, local.senderJid);
        assertEquals("shop@okbank", local.transactionItem.payeeVpa);
        assertEquals("UNSET", local.statusCode);
        assertEquals(local.transactionId, shadowOf(activity).getNextStartedActivity().getStringExtra("transaction_id"));
    }

    @Test
    public void requestFromVpaOutsideTheAppIsPaidOrExpires() throws Exception {
        IndiaUpiPaymentActivity activity = open(new Intent().putExtra(IndiaUpiPaymentActivity.EXTRA_VPA, "shop@okbank"));
        confirmWithPin(activity, "40", R.id.request_button, "1234");
        // Requests are looked up by activity.transactionId; answering yes moves the status from 11
        // to 401, and a second request answered no ends at 16 and is marked final.
        PaymentTransaction local = activity.transactionStore.getTransaction(null, activity.transactionId);
        assertEquals(11, local.status);
        assertEquals("shop@okbank", local.transactionItem.payerVpa);

        server.answerRequest(server.getTransactions().get(0).id, true);
        idle();
        PaymentTransaction paid = activity.transactionStore.getTransaction(null, activity.transactionId);
        assertEquals(401, paid.status);

        confirmWithPin(activity, "5", R.id.request_button, "1234");
        server.answerRequest(server.getTransactions().get(1).id, false);
        idle();
        assertEquals(16, activity.transactionStore.getTransaction(null, activity.transactionId).status);
        assertTrue(activity.transactionStore.getTransaction(null, activity.transactionId).isFinal);
    }

    @Test
    public void pendingIncomingTransactionsFailAtStartup() throws Exception {
        // An incoming transaction with status 401 is saved before the screen opens; opening it
        // moves the row to 406, marks it final and reports it through onError.
        PaymentTransaction pending = new PaymentTransaction();
        pending.transactionId = "in-1";
        pending.transactionType = 1;
        pending.status = 401;
        pending.receiverJid = MeManager.getInstance().meJid;
        PaymentsManager manager = ((App) RuntimeEnvironment.getApplication()).paymentsManager;
        manager.paymentDatabase.transactionStore.save(pending);
        List<PaymentTransaction> failed = new ArrayList<>();
        PaymentOperationCallback listener = new PaymentOperationCallback() {
            @Override
            public void onError(PaymentTransaction transaction) {
                failed.add(transaction);
            }
        };
        PaymentListenerRegistry.getInstance().add(listener);
        openForAsha();
        // Removing the listener right after opening keeps it out of the shared registry for later
        // code.
        PaymentListenerRegistry.getInstance().remove(listener);
        assertEquals(406, manager.paymentDatabase.transactionStore.getTransaction(null, "in-1").status);
        assertTrue(manager.paymentDatabase.transactionStore.getTransaction(null, "in-1").isFinal);
        assertEquals("in-1", failed.get(0).transactionId);
    }

    @Test
    public void noteSymbolsDeleteAndAmountStyling() throws Exception {
        IndiaUpiPaymentActivity activity = openForAsha();
        EditText note = activity.findViewById(R.id.note);
        note.setText("Tea");
        note.setSelection(3);
        // Symbol item 4 inserts U+2615 after Tea at the cursor, and item 6 removes it again.
        activity.findViewById(R.id.symbol_button).performClick();
        shadowOf(latest()).clickOnItem(4);
        assertEquals("Tea\u2615", note.getText().toString());
        activity.findViewById(R.id.symbol_button).performClick();
        shadowOf(latest()).clickOnItem(6);
        assertEquals("Tea", note.getText().toString());

        EditText amount = activity.findViewById(R.id.amount);
        // Text between asterisks gets one bold span over the digits, 1 to 3 for *50*, plus two
        // foreground color spans; plain 50 has no bold span.
        amount.setText("*50*");
        android.text.Editable s = amount.getText();
        android.text.style.StyleSpan[] bold = s.getSpans(0, s.length(), android.text.style.StyleSpan.class);
        assertEquals(1, bold.length);
        assertEquals(android.graphics.Typeface.BOLD, bold[0].getStyle());
        assertEquals(1, s.getSpanStart(bold[0]));
        assertEquals(3, s.getSpanEnd(bold[0]));
        assertEquals(2, s.getSpans(0, s.length(), android.text.style.ForegroundColorSpan.class).length);
        amount.setText("50");
        assertEquals(0, amount.getText().getSpans(0, 2, android.text.style.StyleSpan.class).length);
    }

    @Test
    public void pickedBankAccountPays() throws Exception {
        // A second bank account with its own PIN and a card set as default: the screen still
        // starts on the first bank account, and the picker offers two items, so the card is not
        // among them.
        PaymentsServer.Method second = new PaymentsServer.Method();
        second.credentialId = "acc-2";
        second.accountName = "Current ••9876";
        second.vpa = "me.biz@okbank";
        second.bank = "OKBANK";
        second.pin = "5678";
        server.addMethod(second);
        PaymentsServer.Method card = new PaymentsServer.Method();
        card.credentialId = "card-1";
        card.type = 2;
        server.addMethod(card);
        server.setDefaultMethod("card-1");
        IndiaUpiPaymentActivity activity = openForAsha();
        assertEquals("From Savings ••1234 (me@okbank) ▾", ((TextView) activity.findViewById(R.id.pay_from)).getText().toString());
        activity.findViewById(R.id.pay_from).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shadowOf(latest()).getItems().length);
        shadowOf(latest()).clickOnItem(1);
        assertEquals("From Current ••9876 (me.biz@okbank) ▾", ((TextView) activity.findViewById(R.id.pay_from)).getText().toString());
        // Paying from the second account needs its PIN 5678, and the server records its VPA as
        // payer.
        confirmWithPin(activity, "15", R.id.pay_button, "5678");
        assertEquals("me.biz@okbank", server.getTransactions().get(0).payerVpa);
    }
}
