/*
 * Row for one payment method, inflated from payment_method_row. The icon, title, subtitle and
 * badge views are looked up once in the constructor. Callers fill them directly, except the badge,
 * which goes through setBadge.
 */
package com.brarevik.payments.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.brarevik.R;

public class PaymentMethodRow extends LinearLayout {
    public final ImageView icon;
    public final TextView title;
    public final TextView subtitle;
    public final TextView badge;

    public PaymentMethodRow(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.payment_method_row, this, true);
        icon = findViewById(R.id.icon);
        title = findViewById(R.id.title);
        subtitle = findViewById(R.id.subtitle);
        badge = findViewById(R.id.badge);
    }

    /**
     * The text is set either way, but a null or empty string hides the badge with GONE so it takes
     * no space in the row.
     */
    public void setBadge(String text) {
        badge.setText(text);
        badge.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }
}
