package com.brarevik.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.brarevik.App;
import com.brarevik.R;
import com.brarevik.payments.pin.ui.PinBottomSheetDialogFragment;
import com.brarevik.payments.ui.IndiaUpiPaymentActivity;
import com.brarevik.payments.ui.IndiaUpiResetPinActivity;
import com.brarevik.server.PaymentsServer;
import com.whatsapp.jid.UserJid;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import app.payments.ContactInfo;
import app.payments.MeManager;
import app.payments.PaymentContact;
import app.payments.PaymentTransaction;

@RunWith(RobolectricTestRunner.class)
public class IndiaUpiPaymentActivityTest {

    static final String ASHA = "919800000001@" + UserJid.SERVER;
    PaymentsServer server;
    PaymentsServer.Method method;

    @Before
    public void setUp() throws Exception {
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
        MeManager.getInstance().meJid = UserJid.fromNumber("919800000009");
        MeManager.getInstance().contactInfo = new ContactInfo(MeManager.getInstance().meJid);
    }

    static void idle() throws Exception {
        for (int i = 0; i < 3; i++) {
            IndiaUpiPaymentActivity.backgroundExecutor.submit(() -> { }).get();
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

    /** Types the amount, taps the button and answers the confirm dialog. */
    static void confirm(IndiaUpiPaymentActivity activity, String amount, int button, int which) {
        ((EditText) activity.findViewById(R.id.amount)).setText(amount);
        activity.findViewById(button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static PinBottomSheetDialogFragment pinSheet(IndiaUpiPaymentActivity activity) {
        return (PinBottomSheetDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("pin_sheet");
    }

    static void enterPin(IndiaUpiPaymentActivity activity, String pin) throws Exception {
        pinSheet(activity).pinView.setText(pin);
        idle();
    }

    @Test
    public void payContactWithPinShowsTransaction() throws Exception {
        IndiaUpiPaymentActivity activity = openForAsha();
        assertEquals("Asha", ((TextView) activity.findViewById(R.id.payee_name)).getText().toString());
        ((EditText) activity.findViewById(R.id.note)).setText("Dinner");
        confirm(activity, "250", R.id.pay_button, DialogInterface.BUTTON_POSITIVE);
        assertEquals(List.of("upi-get-credential"), activity.analytics.events.subList(activity.analytics.events.size() - 1, activity.analytics.events.size()));
        enterPin(activity, "1234");

        List<PaymentsServer.Transaction> sent = server.getTransactions();
        assertEquals(1, sent.size());
        assertEquals("asha@okbank", sent.get(0).payeeVpa);
        assertEquals("250", sent.get(0).amount);
        assertEquals(ASHA, sent.get(0).receiverJid);
        TextView details = activity.findViewById(R.id.transaction_details);
        assertTrue(details.isShown());
        assertTrue(details.getText().toString().contains("Paid ₹250.00 to Asha"));
        assertTrue(details.getText().toString().contains("Completed"));
        PaymentTransaction stored = activity.transactionStore.getTransaction(null, sent.get(0).id);
        assertEquals(405, stored.status);
        assertEquals("Dinner", stored.noteText);
    }

    @Test
    public void requestMoneyFromContact() throws Exception {
        IndiaUpiPaymentActivity activity = openForAsha();
        confirm(activity, "80", R.id.request_button, DialogInterface.BUTTON_POSITIVE);
        enterPin(activity, "1234");
        PaymentsServer.Transaction request = server.getTransactions().get(0);
        assertEquals(10, request.type);
        assertEquals(11, request.status);
        assertEquals("asha@okbank", request.payerVpa);
        assertTrue(((TextView) activity.findViewById(R.id.transaction_details)).getText().toString().contains("Requested ₹80.00 from Asha"));
    }
}
