/*
 * PIN screen driven by LockOptions taken from the lockoptions extra. With changePass it stores the
 * hash of a new PIN of at least four characters under the options' key; otherwise it compares the
 * hash of the entry with the stored one. On success it sets result -11, optionally starts
 * passedIntent, and closes.
 */
package com.brarevik.youbasha.ui.lockV2;

import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.brarevik.yo.shp;
import com.brarevik.yo.yo;

import app.payments.BaseActivity;

public class PinLockActivity extends BaseActivity {

    private LockOptions options;
    private EditText pin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives default options: check mode against the app-wide key.
        options = LockOptions.fromBundle(getIntent().getBundleExtra("lockoptions"));
        setTitle(yo.getString(options.changePass ? "lock_set_pin" : "lock_enter_pin"));
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        pin = new EditText(this);
        // Numeric keyboard with the entry masked as a password.
        pin.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> submit());
        layout.addView(pin);
        layout.addView(ok);
        setContentView(layout);
    }

    private void submit() {
        String entered = pin.getText().toString();
        String key = LockUtils.key(options.jid);
        if (options.changePass) {
            // Only the length is checked here, so "123" is refused and "1234" accepted.
            if (entered.length() < 4) {
                Toast.makeText(this, yo.getString("lock_pin_short"), Toast.LENGTH_SHORT).show();
                return;
            }
            shp.setStringPriv(key, LockUtils.hash(entered));
        } else if (!LockUtils.hash(entered).equals(shp.getStringPriv(key))) {
            pin.setText("");
            Toast.makeText(this, yo.getString("lock_wrong_pin"), Toast.LENGTH_SHORT).show();
            return;
        }
        // Reached both after saving a new PIN and after a match; the result is set before finish
        // so the caller receives it.
        setResult(-11);
        // justCloseAfterSuccess stops forwarding, and with no passedIntent the screen only closes.
        if (!options.justCloseAfterSuccess && options.passedIntent != null) {
            startActivity(options.passedIntent);
        }
        finish();
    }
}
