package com.brarevik;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brarevik.server.GroupsServer;
import com.whatsapp.jid.Jid;

import app.payments.AsyncTaskRunner;
import app.payments.DialogToastActivity;
import app.payments.InviteLinkInfo;
import app.payments.InviteLinkPopup;
import app.payments.InviteLinkUpdater;
import app.payments.JabberId;

public class ShareInviteLinkActivity extends DialogToastActivity {
    public Jid targetJid;
    public String inviteCode;
    public TextView linkText;
    public InviteLinkPopup popup;

    public static String formatLink(String code) {
        return "https://chat.brarevik.net/" + code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        linkText = new TextView(this);
        linkText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon, 0, 0, 0);
        setContentView(linkText);
        Jid group = targetJid = JabberId.fromString(getIntent().getStringExtra("jid"));
        linkText.setOnClickListener(v -> {
            popup = new InviteLinkPopup(this, linkText);
            popup.show(formatLink(inviteCode), this);
        });
        AsyncTaskRunner.execute(() -> globalUi.handler.post(new InviteLinkUpdater(this,
                new InviteLinkInfo(group, GroupsServer.getInstance().inviteCode(group.getRawString())))));
    }

    public void setLinkVisible(boolean visible) {
        linkText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void onDismissed() {
        popup = null;
    }
}
