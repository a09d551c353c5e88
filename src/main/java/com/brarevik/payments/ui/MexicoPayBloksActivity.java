/*
 * Reuses the PIN reset screen and changes only its title. One of two fixed strings is chosen from
 * the intent's screen_name extra.
 */
package com.brarevik.payments.ui;

import android.widget.TextView;

import com.brarevik.R;

public class MexicoPayBloksActivity extends IndiaUpiResetPinActivity {

    @Override
    protected void setTitleText() {
        // The constant is compared first, so a missing extra gives false and the create/change
        // title is shown.
        boolean fromCard = "mxpay_p_reset_pin_from_card".equals(getIntent().getStringExtra("screen_name"));
        ((TextView) findViewById(R.id.reset_title)).setText(fromCard ? R.string.mx_reset_pin_from_card : R.string.mx_pin_change_create);
    }
}
