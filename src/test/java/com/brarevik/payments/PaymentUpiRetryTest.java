package com.brarevik.payments;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.brarevik.R;
import com.brarevik.payments.ui.IndiaUpiPaymentActivity;
import com.brarevik.server.PaymentsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PaymentUpiRetryTest {

    @Test
    public void upiAppErrorYesDeletesTheKeysAndRetriesNoLeaves() throws Exception {
        IndiaUpiPaymentActivityTest base = new IndiaUpiPaymentActivityTest();
        for (int which : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            base.setUp();
            IndiaUpiPaymentActivity a = Robolectric.buildActivity(IndiaUpiPaymentActivity.class, new Intent()
                    .putExtra(IndiaUpiPaymentActivity.EXTRA_JID, IndiaUpiPaymentActivityTest.ASHA)).setup().get();
            a.getSharedPreferences("payments", Context.MODE_PRIVATE).edit().putString("credential", "revoked").commit();
            IndiaUpiPaymentActivityTest.idle();
            IndiaUpiPaymentActivityTest.confirm(a, "10", R.id.pay_button, DialogInterface.BUTTON_POSITIVE);
            IndiaUpiPaymentActivityTest.enterPin(a, "1234");
            IndiaUpiPaymentActivityTest.click((AlertDialog) ShadowAlertDialog.getLatestAlertDialog(), which);
            IndiaUpiPaymentActivityTest.idle();
            assertEquals(which == DialogInterface.BUTTON_POSITIVE, a.awaitingRetry);
            assertEquals(which != DialogInterface.BUTTON_POSITIVE, a.isFinishing());
            if (which == DialogInterface.BUTTON_POSITIVE) {
                IndiaUpiPaymentActivityTest.confirm(a, "10", R.id.pay_button, DialogInterface.BUTTON_POSITIVE);
                IndiaUpiPaymentActivityTest.enterPin(a, "1234");
                assertEquals(1, PaymentsServer.getInstance().getTransactions().size());
            }
        }
    }
}
