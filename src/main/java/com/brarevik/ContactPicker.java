package com.brarevik;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import app.payments.ContactPickerBackCancelListener;
import app.payments.ContactPickerCancelClickListener;
import app.payments.ContactPickerDialogClickListener;
import app.payments.ContactPickerDismissCancelListener;
import app.payments.ContactPickerOperationCancelListener;
import app.payments.ContactPickerSkipClickListener;
import app.payments.ContactShareDialogListener;
import app.payments.HostActivity;
import app.payments.PickerListener;
import app.payments.ShareContactDialogListener;

public class ContactPicker extends HostActivity implements PickerListener {

    private ContactPickerFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_picker_host);
        if (savedInstanceState == null) {
            fragment = new ContactPickerFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.picker, fragment).commitNow();
        } else {
            fragment = (ContactPickerFragment) getSupportFragmentManager().findFragmentById(R.id.picker);
        }
    }

    @Override
    public void setResultIntent(Intent intent) {
        setResult(RESULT_OK, intent);
    }

    @Override
    public void finishPicker() {
        finish();
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        String name = fragment.getSelectedName();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        switch (id) {
            case 1:
                return builder.setMessage(getString(R.string.contact_picker_checking, name))
                        .setPositiveButton(R.string.contact_picker_skip, new ContactPickerSkipClickListener(fragment))
                        .setOnCancelListener(new ContactPickerOperationCancelListener(fragment)).create();
            case 2:
                return builder.setMessage(getString(R.string.contact_picker_send_file, name))
                        .setPositiveButton(android.R.string.ok, new ShareContactDialogListener(fragment))
                        .setNegativeButton(android.R.string.cancel, new ContactPickerDialogClickListener(fragment))
                        .setOnCancelListener(new ContactPickerBackCancelListener(fragment)).create();
            case 3:
                return builder.setMessage(getString(R.string.contact_picker_send_contact, name))
                        .setPositiveButton(android.R.string.ok, new ContactShareDialogListener(fragment))
                        .setNegativeButton(android.R.string.cancel, new ContactPickerCancelClickListener(fragment))
                        .setOnCancelListener(new ContactPickerDismissCancelListener(fragment)).create();
            default:
                return super.onCreateDialog(id);
        }
    }
}
