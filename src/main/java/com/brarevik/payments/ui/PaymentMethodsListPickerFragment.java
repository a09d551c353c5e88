/*
 * Dialog listing the server's payment methods, without those of type 2, as "account · vpa" rows.
 * The tapped method is handed to the hosting IndiaUpiPaymentActivity.
 */
package com.brarevik.payments.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.brarevik.server.PaymentsServer;

import java.util.List;

import app.payments.PaymentMethodsPickerHelper;

public class PaymentMethodsListPickerFragment extends DialogFragment {

    public final PaymentMethodsPickerHelper helper = new PaymentMethodsPickerHelper(this);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        List<PaymentsServer.Method> methods = PaymentsServer.getInstance().getMethods();
        // Filtering happens before the rows are built, so the dialog's which index points into
        // this same filtered list. For example, methods [type 1, type 2, type 1] leave two rows,
        // and which 1 selects the third original method.
        methods.removeIf(method -> method.type == 2);
        String[] rows = new String[methods.size()];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = methods.get(i).accountName + " · " + methods.get(i).vpa;
        }
        // The host activity must be an IndiaUpiPaymentActivity, or the cast in the click handler
        // fails.
        return new AlertDialog.Builder(getActivity()).setItems(rows,
                (dialog, which) -> ((IndiaUpiPaymentActivity) getActivity()).usePaymentMethod(methods.get(which))).create();
    }
}
