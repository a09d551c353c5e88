/*
 * Layout for phone number entry, holding a country code field and a number field. The fields are
 * taken from the inflated children, and only the country code field is watched. The chosen country
 * is kept as an ISO string.
 */
package com.brarevik.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.payments.CountryTable;
import app.payments.PhoneNumberEntryWatcher;
import app.payments.PhoneNumberListener;

public class PhoneNumberEntry extends LinearLayout {
    public String countryIso;
    public final CountryTable countryTable = new CountryTable();
    public EditText countryCodeField;
    public EditText phoneField;
    public PhoneNumberListener listener;

    public PhoneNumberEntry(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout must have exactly these two EditTexts as its first children, country code
        // first, or the casts fail.
        countryCodeField = (EditText) getChildAt(0);
        phoneField = (EditText) getChildAt(1);
        countryCodeField.addTextChangedListener(new PhoneNumberEntryWatcher(this));
    }

    /**
     * Only stores the code; neither field is updated here.
     */
    public void setCountry(String iso) {
        countryIso = iso;
    }
}
