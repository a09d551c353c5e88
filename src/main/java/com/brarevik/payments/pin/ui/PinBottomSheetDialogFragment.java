/*
 * A dialog that collects a four-digit payment PIN and reports it to listener as soon as the fourth
 * character is typed. The host must set listener, and either dialogCallback or title, before the
 * view is built, since onCreateView reads them. After that the host drives the sheet: showLoading
 * and hideLoading around a request, showRemainingRetries after a wrong PIN, showLockedUntil when
 * locked out, and resetState to clear or close it.
 */
package com.brarevik.payments.pin.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.brarevik.R;

import java.text.DateFormat;
import java.util.Date;

import app.payments.DefaultPinDialogCallback;
import app.payments.PinEntryListener;

public class PinBottomSheetDialogFragment extends DialogFragment {

    public static final int PIN_LENGTH = 4;

    public DefaultPinDialogCallback dialogCallback;
    public PinEntryListener listener;
    public String title;
    public EditText pinView;
    public View loadingView;
    public TextView retriesView;
    public TextView lockedView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pin_sheet, container, false);
        ((TextView) view.findViewById(R.id.pin_title)).setText(dialogCallback != null ? dialogCallback.getTitle(getContext()) : title);
        pinView = view.findViewById(R.id.pin_entry);
        loadingView = view.findViewById(R.id.pin_loading);
        retriesView = view.findViewById(R.id.pin_retries);
        lockedView = view.findViewById(R.id.pin_locked);
        // The forgot-PIN link is forwarded to listener along with the clicked view.
        view.findViewById(R.id.pin_forgot).setOnClickListener(v -> listener.onResetPinClicked(v));
        pinView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires whenever the text length becomes exactly 4, so deleting a digit and typing
                // it again reports the PIN again. Longer input is not reported.
                if (s.length() == PIN_LENGTH) {
                    listener.onPinEntered(s.toString());
                }
            }
        });
        return view;
    }

    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        // Entry is disabled while loading, so no second PIN can be typed during the request.
        pinView.setEnabled(false);
    }

    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
        pinView.setEnabled(true);
    }

    /**
     * Always clears the typed PIN. keepMessage keeps the retry and lock messages visible, and
     * keepOpen keeps the dialog up, so resetState(false, false) clears everything and dismisses.
     */
    public void resetState(boolean keepOpen, boolean keepMessage) {
        pinView.setText("");
        if (!keepMessage) {
            retriesView.setVisibility(View.GONE);
            lockedView.setVisibility(View.GONE);
        }
        if (!keepOpen) {
            dismiss();
        }
    }

    public void showRemainingRetries(int retries) {
        pinView.setText("");
        // The count both picks the plural form and fills the number into the text.
        retriesView.setText(getResources().getQuantityString(R.plurals.upi_pin_wrong, retries, retries));
        retriesView.setVisibility(View.VISIBLE);
    }

    public void showLockedUntil(long timeMillis, boolean disableEntry) {
        pinView.setText("");
        // The lock end time is formatted in the device locale's default date and time style.
        lockedView.setText(getString(R.string.payments_pin_locked_until, DateFormat.getDateTimeInstance().format(new Date(timeMillis))));
        lockedView.setVisibility(View.VISIBLE);
        // Only the lock message stays visible, so an earlier retry count is not shown beside it.
        retriesView.setVisibility(View.GONE);
        // Without disableEntry the field stays usable even while the lock message is shown.
        if (disableEntry) {
            pinView.setEnabled(false);
        }
    }
}
