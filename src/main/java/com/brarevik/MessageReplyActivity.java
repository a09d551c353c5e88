package com.brarevik;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import app.payments.ChatMessage;
import app.payments.ContactInfo;
import app.payments.ContactManager;
import app.payments.ContactsManager;
import app.payments.DialogToastActivity;
import app.payments.JabberId;
import app.payments.MessageKey;
import app.payments.MessageReplyWatcher;
import app.payments.PostContext;
import app.payments.ProtocolSendRunnable;

public class MessageReplyActivity extends DialogToastActivity {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ContactManager contactManager = ContactManager.getInstance();
    public ContactInfo contact;
    public EditText entry;
    public View sendButton;
    public View voiceNoteButton;
    public View cameraButton;
    public ImageButton attachButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_reply);
        contact = ContactsManager.getInstance().getContactInfo(JabberId.parse(getIntent().getStringExtra("jid")));
        entry = findViewById(R.id.entry);
        sendButton = findViewById(R.id.send);
        voiceNoteButton = findViewById(R.id.voice_note);
        cameraButton = findViewById(R.id.camera);
        attachButton = findViewById(R.id.attach);
        entry.addTextChangedListener(new MessageReplyWatcher(this, contact));
        sendButton.setOnClickListener(v -> sendReply());
    }

    public void sendReply() {
        ChatMessage message = new ChatMessage(new MessageKey(contact.jid, true,
                Long.toString(System.currentTimeMillis())), 0);
        message.text = entry.getText().toString().trim();
        new ProtocolSendRunnable(new PostContext((JabberId) contact.jid), message).run();
        contactManager.sendTypingStopped((JabberId) contact.jid);
        finish();
    }
}
