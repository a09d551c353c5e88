/*
 * Screen that shows the installed build as two build numbers joined by a dot, with a button that
 * checks for updates. It builds its views in code and also runs one check as soon as it is
 * created.
 */
package com.brarevik.youbasha.ui.YoSettings;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevik.youbasha.task.utils;
import com.brarevik.yo.yo;

import app.payments.BaseActivity;

public class Updates extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView build = new TextView(this);
        // The format string update_installed is looked up by name at run time and filled with one
        // argument; for example buildNo1 3 and buildNo2 5 give "3.5".
        build.setText(getString(yo.getID("update_installed", "string"), utils.buildNo1 + "." + utils.buildNo2));
        Button check = new Button(this);
        check.setText(yo.getString("update_check"));
        check.setOnClickListener(v -> yo.checkV(this, true));
        layout.addView(build);
        layout.addView(check);
        setContentView(layout);
        // The check also runs once on creation, after the layout is set; the button repeats the
        // same call.
        yo.checkV(this, true);
    }
}
