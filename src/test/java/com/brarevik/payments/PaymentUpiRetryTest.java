package com.brarevik.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.brarevik.R;
import com.brarevik.payments.ui.IndiaUpiPaymentActivity;
import com.brarevik.server.PaymentsServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PaymentUpiRetryTest {
    PaymentsServer server;

    @Before
    public void setUp() {
        IndiaUpiPaymentActivityTest t = new IndiaUpiPaymentActivityTest();
        try {
            t.setUp();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        server = t.server;
        RuntimeEnvironment.getApplication().getSharedPreferences("payments", Context.MODE_PRIVATE).edit().putString("credential", "revoked").commit();
    }

    private IndiaUpiPaymentActivity payAshaWithRevokedKeys() throws Exception {
        Intent intent = new Intent().putExtra(IndiaUpiPaymentActivity.EXTRA_JID, IndiaUpiPaymentActivityTest.ASHA).putExtra(IndiaUpiPaymentActivity.EXTRA_NAME, "Asha");
        IndiaUpiPaymentActivity activity = Robolectric.buildActivity(IndiaUpiPaymentActivity.class, intent).setup().get();
        IndiaUpiPaymentActivityTest.idle();
        IndiaUpiPaymentActivityTest.confirm(activity, "10", R.id.pay_button, DialogInterface.BUTTON_POSITIVE);
        IndiaUpiPaymentActivityTest.enterPin(activity, "1234");
        return activity;
    }

    @Test
    public void upiAppErrorYesDeletesTheKeysAndRetries() throws Exception {
        IndiaUpiPaymentActivity activity = payAshaWithRevokedKeys();
        AlertDialog error = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.payments_upi_app_error), shadowOf(error).getMessage().toString());
        IndiaUpiPaymentActivityTest.click(error, DialogInterface.BUTTON_POSITIVE);
        IndiaUpiPaymentActivityTest.idle();
        assertEquals(1, activity.retryCount);
        assertTrue(activity.awaitingRetry);
        assertNotEquals("revoked", activity.getSharedPreferences("payments", Context.MODE_PRIVATE).getString("credential", "revoked"));
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        IndiaUpiPaymentActivityTest.click(confirm, DialogInterface.BUTTON_POSITIVE);
        shadowOf(Looper.getMainLooper()).idle();
        IndiaUpiPaymentActivityTest.enterPin(activity, "1234");
        assertEquals(1, server.getTransactions().size());
    }

    @Test
    public void upiAppErrorNoLeavesTheScreen() throws Exception {
        IndiaUpiPaymentActivity activity = payAshaWithRevokedKeys();
        IndiaUpiPaymentActivityTest.click((AlertDialog) ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.awaitingRetry);
        assertTrue(activity.isFinishing());
        assertTrue(server.getTransactions().isEmpty());
    }
}
