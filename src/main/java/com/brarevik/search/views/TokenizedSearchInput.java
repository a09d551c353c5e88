package com.brarevik.search.views;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.payments.ContactNameFormatter;
import app.payments.ContactsManager;
import app.payments.JabberId;
import app.payments.SearchTokenHolder;
import app.payments.SearchViewModel;
import com.brarevik.FinalBackspaceAwareEntry;
import com.brarevik.R;

public class TokenizedSearchInput extends LinearLayout {
    public SearchViewModel viewModel;
    public int focusedToken;
    public final LinearLayout tokenContainer;
    public final FinalBackspaceAwareEntry entry;

    public TokenizedSearchInput(Context context, SearchViewModel viewModel) {
        super(context);
        this.viewModel = viewModel;
        tokenContainer = new LinearLayout(context);
        entry = new FinalBackspaceAwareEntry(context);
        addView(tokenContainer);
        addView(entry, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        entry.listeners.add(new SearchTokenHolder(this));
    }

    public static void setFocus(TokenizedSearchInput input, int token) {
        input.focusedToken = token;
        input.refreshTokens();
    }

    public int getTokenCount() {
        return (viewModel.contactJid.getValue() != null ? 1 : 0)
                + (viewModel.tokenType.getValue() != null && !Integer.valueOf(0).equals(viewModel.tokenType.getValue()) ? 1 : 0);
    }

    public void refreshTokens() {
        tokenContainer.removeAllViews();
        Object type = viewModel.tokenType.getValue();
        if (type != null && (Integer) type != 0) {
            addChip(getResources().getStringArray(R.array.search_token_types)[(Integer) type], 1);
        } else if (focusedToken == 1) {
            focusedToken = 0;
        }
        Object jid = viewModel.contactJid.getValue();
        if (jid != null) {
            addChip(ContactNameFormatter.getInstance().getFullName(
                    ContactsManager.getInstance().getContactInfo((JabberId) jid)), 2);
        } else if (focusedToken == 2) {
            focusedToken = 0;
        }
    }

    private void addChip(String text, int token) {
        TextView chip = new TextView(getContext());
        chip.setText(text);
        chip.setSelected(focusedToken == token);
        chip.setBackgroundResource(R.drawable.search_token);
        tokenContainer.addView(chip);
    }
}
