/*
 * Builds an about screen as a plain list with the app name and a version line formatted from the
 * installed package's versionName.
 */
package com.brarevik;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ListView;

import app.payments.AboutAdapter;
import app.payments.DialogToastActivity;

public class About extends DialogToastActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AboutAdapter adapter = new AboutAdapter(this);
        adapter.items.add(getString(R.string.app_name));
        try {
            adapter.items.add(getString(R.string.about_version, getPackageManager().getPackageInfo(getPackageName(), 0).versionName));
        } catch (PackageManager.NameNotFoundException e) {
            // Looking up the app's own package is not expected to fail; if it does, onCreate
            // throws an unchecked exception.
            throw new IllegalStateException(e);
        }
        ListView list = new ListView(this);
        list.setAdapter(adapter);
        setContentView(list);
    }
}
