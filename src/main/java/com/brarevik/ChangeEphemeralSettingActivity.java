/*
 * Lets the user choose one of four ephemeral durations for a chat and saves it. Saving acts only
 * when the choice differs from the intent's current_setting. In that case it sends the duration to
 * EphemeralServer, stores a change notice in the chat, records the value in the ephemeral_settings
 * preferences under the chat jid, and returns the new value as the result. getSetting reads that
 * same preference and defaults to 0.
 */
package com.brarevik;

import android.content.Context;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.brarevik.server.EphemeralServer;
import com.whatsapp.util.Log;

import app.payments.ChatStore;
import app.payments.EphemeralChangeMessage;
import app.payments.EphemeralSettingCheckedListener;
import app.payments.HostActivity;
import app.payments.JabberId;
import app.payments.MeManager;
import app.payments.MessageKey;

public class ChangeEphemeralSettingActivity extends HostActivity {
    /**
     * The i-th value tags the i-th child of R.id.ephemeral_options, so this order must match the
     * order of the radio buttons.
     */
    public static final int[] DURATIONS = {0, 86400, 604800, 7776000};
    public Integer selectedDuration;
    public String chatJid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_ephemeral_setting);
        chatJid = getIntent().getStringExtra("jid");
        selectedDuration = getIntent().getIntExtra("current_setting", 0);
        RadioGroup radioGroup = findViewById(R.id.ephemeral_options);
        for (int i = 0; i < DURATIONS.length; i++) {
            RadioButton button = (RadioButton) radioGroup.getChildAt(i);
            button.setTag(DURATIONS[i]);
            // The Integer is unboxed for this comparison. A current value that is not in DURATIONS
            // leaves every button unchecked.
            if (DURATIONS[i] == selectedDuration) {
                button.setChecked(true);
            }
        }
        radioGroup.setOnCheckedChangeListener(new EphemeralSettingCheckedListener(this));
        findViewById(R.id.ephemeral_save).setOnClickListener(v -> save());
    }

    public void save() {
        // Integer against int unboxes, so this compares values. An unchanged choice finishes with
        // no result set.
        if (selectedDuration != getIntent().getIntExtra("current_setting", 0)) {
            // The returned value becomes the notice's timestamp and, prefixed with "E", its
            // message key id.
            long ack = EphemeralServer.getInstance().setDuration(chatJid, selectedDuration);
            Log.i("ephemeral/setting " + chatJid + " " + selectedDuration + " acked:" + ack);
            // The key is built from the chat jid and marked as sent by this user (true).
            EphemeralChangeMessage notice = new EphemeralChangeMessage(new MessageKey(JabberId.fromString(chatJid), true, "E" + ack), 59);
            notice.expiration = selectedDuration;
            notice.timestamp = ack;
            notice.senderJid = MeManager.getInstance().meJid;
            ChatStore.getInstance().storeMessage(chatJid, notice);
            // apply() writes the preference asynchronously. getSetting later reads this key with a
            // default of 0.
            getSharedPreferences("ephemeral_settings", MODE_PRIVATE).edit().putInt(chatJid, selectedDuration).apply();
            // The new value is written back into the launching intent, and that intent is returned
            // as the result data.
            setResult(RESULT_OK, getIntent().putExtra("current_setting", selectedDuration.intValue()));
        }
        finish();
    }

    public static int getSetting(Context context, String chatJid) {
        return context.getSharedPreferences("ephemeral_settings", Context.MODE_PRIVATE).getInt(chatJid, 0);
    }
}
