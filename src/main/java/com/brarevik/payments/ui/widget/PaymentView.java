/*
 * Compound input view for an amount and a note, plus a button that opens a picker of fixed symbols
 * with a delete row at the end. Picking a symbol puts its code points in a result holder and hands
 * it to the result listener, which wraps the shared controller. Picking the delete row calls the
 * controller directly. Amount edits go to a text watcher built around this view. The controller
 * and listener are field initializers, so they exist before the constructor wires the click and
 * text listeners.
 */
package com.brarevik.payments.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.brarevik.R;

import app.payments.PaymentResultHolder;
import app.payments.PaymentResultListenerAdapter;
import app.payments.PaymentViewController;
import app.payments.PaymentViewHolderAdapter;
import app.payments.ResultListener;
import app.payments.TextStyleHolder;
import app.payments.ViewColorHolder;
import app.payments.ViewFontHolder;

public class PaymentView extends LinearLayout {

    /**
     * The picker's row index reads this array directly, so the order of entries is also the order
     * of the rows.
     */
    private static final String[] SYMBOLS = {"\uD83D\uDE00", "\uD83C\uDF89", "\uD83C\uDF55", "\uD83C\uDF81", "\u2615", "\u2764"};

    public EditText amountEditText;
    public EditText input;
    public final PaymentViewController controller = new PaymentViewController(this);
    public final ResultListener resultListener = new PaymentResultListenerAdapter(controller);
    public final TextStyleHolder textStyleHolder = new TextStyleHolder();
    public final ViewColorHolder colorHolder = new ViewColorHolder();
    public final ViewFontHolder fontHolder = new ViewFontHolder();

    public PaymentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.payment_view, this, true);
        amountEditText = findViewById(R.id.amount);
        input = findViewById(R.id.note);
        findViewById(R.id.symbol_button).setOnClickListener(v -> showPicker());
        amountEditText.addTextChangedListener(new PaymentViewHolderAdapter(this));
    }

    public void showPicker() {
        // One slot more than the number of symbols, for the delete row; with six symbols the
        // delete row sits at index 6.
        String[] rows = new String[SYMBOLS.length + 1];
        System.arraycopy(SYMBOLS, 0, rows, 0, SYMBOLS.length);
        rows[SYMBOLS.length] = getContext().getString(R.string.payments_picker_delete);
        new AlertDialog.Builder(getContext()).setItems(rows, (dialog, which) -> {
            // Only the appended delete row has an index equal to SYMBOLS.length; every smaller
            // index is a symbol.
            if (which == SYMBOLS.length) {
                controller.onDelete();
            } else {
                PaymentResultHolder holder = new PaymentResultHolder();
                // codePoints() yields Unicode code points rather than UTF-16 chars, so a symbol
                // written as a surrogate pair becomes a single int.
                holder.selection = SYMBOLS[which].codePoints().toArray();
                resultListener.onResult(holder);
            }
        }).show();
    }
}
