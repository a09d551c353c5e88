package com.brarevik;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.EditText;

import com.brarevik.payments.ui.IndiaUpiPaymentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaymentAmountStyleTest {

    @Test
    public void amountFieldStylesMarkedTextAsTyped() {
        IndiaUpiPaymentActivity pay = Robolectric.buildActivity(IndiaUpiPaymentActivity.class,
                new Intent().putExtra(IndiaUpiPaymentActivity.EXTRA_VPA, "shop@okbank")).setup().get();
        EditText amount = pay.paymentView.amountEditText;
        amount.setText("*50*");
        Editable s = amount.getText();
        StyleSpan[] bold = s.getSpans(0, s.length(), StyleSpan.class);
        assertEquals(1, bold.length);
        assertEquals(Typeface.BOLD, bold[0].getStyle());
        assertEquals(1, s.getSpanStart(bold[0]));
        assertEquals(3, s.getSpanEnd(bold[0]));
        assertEquals(2, s.getSpans(0, s.length(), ForegroundColorSpan.class).length);
        amount.setText("50");
        assertEquals(0, amount.getText().getSpans(0, 2, StyleSpan.class).length);
    }
}
