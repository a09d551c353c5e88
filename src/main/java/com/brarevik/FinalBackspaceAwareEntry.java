package com.brarevik;

import android.content.Context;
import android.text.Editable;
import android.widget.EditText;

import app.payments.SearchTokenHolder;
import app.payments.TokenizedSearchWatcher;

import java.util.ArrayList;
import java.util.List;

public class FinalBackspaceAwareEntry extends EditText {
    public static final char TOKEN = '\uFFFC';
    public boolean suppressCallbacks;
    public final List<SearchTokenHolder> listeners = new ArrayList<>();

    public FinalBackspaceAwareEntry(Context context) {
        super(context);
        addTextChangedListener(new TokenizedSearchWatcher(this));
    }

    public static boolean isTokenText(String text) {
        return !text.isEmpty() && text.replace(String.valueOf(TOKEN), "").isEmpty();
    }

    public void applyTokens(Editable s) {
        int tokens = 0;
        for (SearchTokenHolder holder : listeners) {
            tokens += holder.searchInput.getTokenCount();
        }
        int leading = 0;
        while (leading < s.length() && s.charAt(leading) == TOKEN) {
            leading++;
        }
        if (leading != tokens) {
            suppressCallbacks = true;
            s.replace(0, leading, new String(new char[tokens]).replace('\0', TOKEN));
            suppressCallbacks = false;
        }
    }

    public CharSequence getQueryText(Editable s) {
        return s.toString().replace(String.valueOf(TOKEN), "").trim();
    }
}
