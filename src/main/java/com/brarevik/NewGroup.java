package com.brarevik;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import app.payments.ChatMessage;
import app.payments.ChatStore;
import app.payments.ContactsManager;
import app.payments.HostActivity;
import app.payments.JabberId;
import app.payments.MeManager;
import app.payments.MessageKey;
import com.brarevik.server.GroupsServer;
import com.brarevik.server.MessagesServer;
import com.whatsapp.jid.UserJid;

import java.util.ArrayList;

public class NewGroup extends ContactPicker {
    private ArrayList<String> jids;

    public static void start(HostActivity activity, int requestCode, ArrayList<String> participants) {
        activity.startActivityForResult(new Intent(activity, NewGroup.class).putExtra("multi_select", true)
                .putStringArrayListExtra("participants", participants), requestCode);
    }

    @Override
    public void setResultIntent(Intent intent) {
        jids = intent.getStringArrayListExtra("jids");
    }

    @Override
    public void finishPicker() {
        EditText subject = new EditText(this);
        subject.setHint(R.string.new_group_subject);
        new AlertDialog.Builder(this).setView(subject).setPositiveButton(R.string.new_group_create, (dialog, which) -> {
            String name = subject.getText().toString().trim();
            UserJid me = MeManager.getInstance().meJid;
            JabberId group = JabberId.parse(me.getUser() + "-" + System.currentTimeMillis() + "@g.us");
            ArrayList<JabberId> members = new ArrayList<>();
            members.add(me);
            for (String jid : jids) {
                members.add(JabberId.parse(jid));
            }
            ContactsManager.getInstance().setParticipants(group, members);
            GroupsServer.Group made = GroupsServer.getInstance().group(group.getRawString());
            made.subject = name;
            for (JabberId member : members) {
                made.participants.add(member.getRawString());
            }
            ContactsManager.getInstance().getContactInfo(group).displayName = name;
            ChatMessage created = new ChatMessage(new MessageKey(group, true, "g" + System.nanoTime()), 11);
            created.senderJid = me;
            created.text = name;
            MessagesServer.getInstance().post(group.getRawString(), created);
            ChatStore.getInstance().storeMessage(group.getRawString(), created);
            startActivity(Conversation.createIntent(this, group));
            finish();
        }).show();
    }
}
