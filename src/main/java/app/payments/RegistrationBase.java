/*
 * A base registration activity that keeps one static attempt counter and builds the dialog for id
 * 22, passing every other dialog id to the parent class.
 */
package app.payments;

import android.app.AlertDialog;
import android.app.Dialog;

import com.brarevik.R;

public abstract class RegistrationBase extends DialogToastActivity {
    /**
     * Static, so a single count is shared by every instance of every subclass.
     */
    public static int attemptCount;
    public final SupportHelper supportHelper = new SupportHelper();
    public final RegistrationClient client = new RegistrationClient();
    protected String phone;

    @Override
    protected Dialog onCreateDialog(int id) {
        if (id == 22) {
            // The retry listener gets phone as it stands at the moment this dialog is built.
            return new AlertDialog.Builder(this).setMessage(R.string.register_too_many)
                    .setPositiveButton(R.string.register_contact_support, new RegistrationRetryClickListener(this, phone))
                    .setNegativeButton(android.R.string.cancel, new RegistrationDismissClickListener(this)).create();
        }
        return super.onCreateDialog(id);
    }
}
