/*
 * Screen for moving the account to a new phone number. Tapping next reads the country code and
 * number, builds a digits-only phone, and asks for confirmation showing the old and new numbers;
 * the OK button goes through a click helper to onConfirmed. onConfirmed runs a refresh task and
 * the server change request in the background, then goes back to the main thread. There it sends a
 * number-change notice to each contact saved by the notify screen and opens code verification,
 * shows the rate-limit dialog, or shows an invalid-number toast.
 */
package com.brarevik.registration;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.brarevik.R;
import com.brarevik.server.MessagesServer;
import com.brarevik.server.RegistrationServer;
import com.whatsapp.jid.UserJid;

import java.util.HashSet;

import app.payments.AsyncTaskRunner;
import app.payments.ChangeNumberConfirmClickListener;
import app.payments.ChangeNumberMeRefreshTask;
import app.payments.MeManager;
import app.payments.MessageKey;
import app.payments.NumberChangeMessage;
import app.payments.RegistrationBase;

public class ChangeNumber extends RegistrationBase {
    public final MeManager meManager = MeManager.getInstance();
    /**
     * Set by the next button and read later by onConfirmed, so onConfirmed relies on a next tap
     * having happened first.
     */
    private String cc;
    private String number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_phone);
        findViewById(R.id.register_phone_next).setOnClickListener(v -> {
            cc = ((EditText) findViewById(R.id.register_phone_cc)).getText().toString();
            number = ((EditText) findViewById(R.id.register_phone_number)).getText().toString();
            // Keeps digits only; for example, cc "+47" with number "412 34 567" gives
            // "4741234567".
            phone = (cc + number).replaceAll("[^0-9]", "");
            // The old number comes from the current profile and both numbers are shown with a
            // leading plus.
            new AlertDialog.Builder(this).setMessage(getString(R.string.change_number_confirm, "+" + meManager.me.cc + meManager.me.number, "+" + phone))
                    .setPositiveButton(android.R.string.ok, new ChangeNumberConfirmClickListener(this))
                    .setNegativeButton(android.R.string.cancel, null).show();
        });
    }

    public void onConfirmed() {
        AsyncTaskRunner.execute(new ChangeNumberMeRefreshTask(this));
        AsyncTaskRunner.execute(() -> {
            // Sends the old cc and number together with the new cc and number as typed, not the
            // digits-only phone.
            String reply = client.changeNumber(meManager.me.cc, meManager.me.number, cc, number);
            // Posted to the main handler because the outcome updates the UI and starts activities.
            globalUi.handler.post(() -> {
                if (RegistrationServer.OK.equals(reply)) {
                    // Reads the set saved by ChangeNumberNotifyContacts; with nothing saved the
                    // loop sends no notices.
                    for (String contact : getSharedPreferences("change_number", MODE_PRIVATE).getStringSet("notify_contacts", new HashSet<>())) {
                        // The key is marked as sent by the user, and its id is "cn" plus nanoTime
                        // so notices sent in one loop get different ids.
                        NumberChangeMessage notice = new NumberChangeMessage(new MessageKey(UserJid.fromNumber(contact), true, "cn" + System.nanoTime()), 28);
                        notice.userJid = meManager.meJid;
                        // The new id is built from the digits-only phone.
                        notice.newJid = UserJid.fromNumber(phone);
                        MessagesServer.getInstance().post(notice.key.remoteJid.getRawString(), notice);
                    }
                    startActivity(new Intent(this, VerifyCode.class).putExtra(VerifyCode.EXTRA_CC, cc).putExtra(VerifyCode.EXTRA_NUMBER, number));
                    finish();
                } else if (RegistrationServer.TOO_MANY.equals(reply)) {
                    // Removing the dialog first makes onCreateDialog build it fresh, not reuse a
                    // cached instance.
                    removeDialog(22);
                    showDialog(22);
                } else {
                    Toast.makeText(this, R.string.register_phone_invalid, Toast.LENGTH_SHORT).show();
                }
            });
        });
    }
}
