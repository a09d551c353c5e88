package com.brarevik;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevik.yo.yo;

import java.util.ArrayList;
import java.util.Map;

import app.payments.ContactInfo;
import app.payments.ContactsManager;
import app.payments.DialogToastActivity;
import app.payments.JabberId;

public class GroupChatInfo extends DialogToastActivity {

    public Map<String, Integer> messageCounts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JabberId gid = JabberId.fromString(getIntent().getStringExtra("gid"));
        yo.setGID(this, gid);
        ContactInfo group = ContactsManager.getInstance().getContactInfo(gid);
        setTitle(group.isNameUnknown() ? group.number : group.displayName);
        ArrayList<String> participants = new ArrayList<>();
        participants.add("me");
        for (String who : messageCounts.keySet()) {
            if (who != null) {
                participants.add(who);
            }
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<String>(this, R.layout.group_participant_row, R.id.name, participants) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                String who = getItem(position);
                ContactInfo contact = "me".equals(who) ? null : ContactsManager.getInstance().getContactInfo(JabberId.fromString(who));
                ((TextView) row.findViewById(R.id.name)).setText(contact == null ? getString(R.string.you)
                        : contact.isNameUnknown() ? who : contact.displayName);
                yo.SetMsgs(who, GroupChatInfo.this, row);
                return row;
            }
        });
        setContentView(list);
    }
}
