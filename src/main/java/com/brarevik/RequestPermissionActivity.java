package com.brarevik;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import app.payments.DialogToastActivity;

public class RequestPermissionActivity extends DialogToastActivity {
    public static final int REQUEST_CODE = 151;

    public static void requestPermission(Activity activity, int requestMsg, int deniedMsg) {
        activity.startActivityForResult(new Intent(activity, RequestPermissionActivity.class)
                .putExtra("request_msg", requestMsg).putExtra("denied_msg", deniedMsg), REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, getIntent().getIntExtra("request_msg", 0), Toast.LENGTH_LONG).show();
        requestPermissions(new String[] {Manifest.permission.READ_CONTACTS}, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (!granted) {
            Toast.makeText(this, getIntent().getIntExtra("denied_msg", 0), Toast.LENGTH_LONG).show();
        }
        setResult(granted ? RESULT_OK : RESULT_CANCELED);
        finish();
    }
}
