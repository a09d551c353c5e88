package com.brarevik.components;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.payments.CountryTable;
import app.payments.PhoneNumberEntryWatcher;
import app.payments.PhoneNumberListener;

/**
 * A phone number entry: the country calling code, then the number. Typing a code picks its
 * country.
 */
public class PhoneNumberEntry extends LinearLayout {
    /** The picked country's ISO code, null while none is picked. */
    public String countryIso;
    public final CountryTable countryTable = new CountryTable();
    public final EditText countryCodeField;
    public final EditText phoneField;
    public PhoneNumberListener listener;

    public PhoneNumberEntry(Context context, AttributeSet attrs) {
        super(context, attrs);
        countryCodeField = new EditText(context);
        countryCodeField.setInputType(InputType.TYPE_CLASS_PHONE);
        phoneField = new EditText(context);
        phoneField.setInputType(InputType.TYPE_CLASS_PHONE);
        addView(countryCodeField);
        addView(phoneField, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        countryCodeField.addTextChangedListener(new PhoneNumberEntryWatcher(this));
    }

    public void setCountry(String iso) {
        countryIso = iso;
    }
}
