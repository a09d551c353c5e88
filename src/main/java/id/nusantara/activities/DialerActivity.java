/*
 * Dial pad screen built from the delta_dialer layout. A watcher on the number field is tied to the
 * call button, and tapping the button passes the typed number to the system dialer through
 * ACTION_DIAL, which opens the dialer without placing the call.
 */
package id.nusantara.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;

import com.brarevik.R;

import app.payments.BaseActivity;

public class DialerActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.delta_dialer);
        EditText number = findViewById(R.id.dialer_number);
        number.addTextChangedListener(new app.payments.NonEmptyButtonWatcher(findViewById(R.id.dialer_call)));
        findViewById(R.id.dialer_call).setOnClickListener(v ->
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(number.getText().toString())))));
    }
}
