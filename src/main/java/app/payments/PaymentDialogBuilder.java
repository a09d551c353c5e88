/*
 * Creates alert dialogs for payment server errors from resolved strings; a method returns null for
 * any code it does not handle.
 */
package app.payments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.brarevik.R;
import com.brarevik.server.PaymentsServer;

public class PaymentDialogBuilder {

    private final StringResolver resolver;

    public PaymentDialogBuilder(StringResolver resolver) {
        this.resolver = resolver;
    }

    /**
     * Only ERROR_BANK_UNAVAILABLE gets a dialog, with a retry button wired to positive and a
     * cancel button wired to negative.
     */
    public AlertDialog createCodeDialog(Activity activity, int code, DialogInterface.OnClickListener positive, DialogInterface.OnClickListener negative) {
        if (code != PaymentsServer.ERROR_BANK_UNAVAILABLE) {
            return null;
        }
        return new AlertDialog.Builder(activity).setMessage(resolver.getString(R.string.payments_bank_unavailable))
                .setPositiveButton(R.string.payments_retry, positive).setNegativeButton(android.R.string.cancel, negative).create();
    }

    /**
     * ERROR_NOT_FOUND and ERROR_BAD_CREDENTIAL map to their messages; the dialog has a single OK
     * button wired to the negative listener, and any other code yields null.
     */
    public AlertDialog createErrorDialog(Activity activity, int code, DialogInterface.OnClickListener positive, DialogInterface.OnClickListener negative) {
        int message;
        switch (code) {
            case PaymentsServer.ERROR_NOT_FOUND:
                message = R.string.payments_no_account;
                break;
            case PaymentsServer.ERROR_BAD_CREDENTIAL:
                message = R.string.payments_setup_failed;
                break;
            default:
                return null;
        }
        return new AlertDialog.Builder(activity).setMessage(resolver.getString(message)).setNegativeButton(android.R.string.ok, negative).create();
    }

    /**
     * Shows any given message with a single OK button on the negative listener.
     */
    public AlertDialog createGenericDialog(Activity activity, String message, DialogInterface.OnClickListener negative) {
        return new AlertDialog.Builder(activity).setMessage(message).setNegativeButton(android.R.string.ok, negative).create();
    }
}
