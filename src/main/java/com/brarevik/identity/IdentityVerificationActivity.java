/*
 * Shows a selectable security code for the user and the contact whose id comes in the "jid" extra.
 * The two ids are joined in a fixed order and hashed with SHA-256. The first 24 hash bytes become
 * twelve five-digit groups, so both sides of a chat compute the same code.
 */
package com.brarevik.identity;

import android.os.Bundle;
import android.widget.TextView;

import app.payments.DialogToastActivity;
import app.payments.MeManager;
import com.brarevik.R;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class IdentityVerificationActivity extends DialogToastActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView code = new TextView(this);
        code.setTextIsSelectable(true);
        code.setPadding(48, 48, 48, 48);
        setContentView(code);
        setTitle(R.string.verify_identity);
        String them = getIntent().getStringExtra("jid");
        String me = String.valueOf(MeManager.getInstance().meJid);
        // Putting the smaller id first makes the input the same whichever side runs this: ids "a"
        // and "b" give "ab" on both phones.
        code.setText(securityCode(me.compareTo(them) < 0 ? me + them : them + me));
    }

    static String securityCode(String pair) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(pair.getBytes(StandardCharsets.UTF_8));
            StringBuilder digits = new StringBuilder();
            for (int i = 0; i < 12; i++) {
                // Each group is two hash bytes read as an unsigned big-endian 16-bit number from 0
                // to 65535, padded to five digits. For example, bytes 0x01 0x02 give 258, written
                // "00258 ". The modulo leaves values in this range unchanged.
                digits.append(String.format("%05d ", ((hash[i * 2] & 0xff) << 8 | (hash[i * 2 + 1] & 0xff)) % 100000));
            }
            // Removes the space after the last group.
            return digits.toString().trim();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must support SHA-256, so this path is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
