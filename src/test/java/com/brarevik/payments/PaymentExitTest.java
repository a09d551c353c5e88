package com.brarevik.payments;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.brarevik.R;
import com.brarevik.payments.ui.IndiaUpiPaymentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaymentExitTest {

    @Test
    public void failedPaymentRetriesThenCancelLeaves() throws Exception {
        new IndiaUpiPaymentActivityTest().setUp();
        IndiaUpiPaymentActivity a = Robolectric.buildActivity(IndiaUpiPaymentActivity.class, new Intent()
                .putExtra(IndiaUpiPaymentActivity.EXTRA_JID, IndiaUpiPaymentActivityTest.ASHA)).setup().get();
        IndiaUpiPaymentActivityTest.idle();
        IndiaUpiPaymentActivityTest.confirm(a, "200000", R.id.pay_button, DialogInterface.BUTTON_POSITIVE);
        IndiaUpiPaymentActivityTest.enterPin(a, "1234");
        IndiaUpiPaymentActivityTest.click((AlertDialog) shadowOf(a).getDialogById(22), DialogInterface.BUTTON_NEUTRAL);
        IndiaUpiPaymentActivityTest.idle();
        assertTrue(shadowOf(a).getDialogById(22).isShowing());
        shadowOf(a).getDialogById(22).cancel();
        IndiaUpiPaymentActivityTest.idle();
        assertTrue(a.isFinishing());
    }
}
