/*
 * Shows a received message with a reply box, built from the "jid" and "text" extras. A reply is
 * sent as a new outgoing text message for that chat, and the screen closes. A main-thread timer
 * also closes the screen 20 seconds after it is started, and starting it again restarts the wait.
 */
package com.brarevik.notification;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.payments.ChatMessage;
import app.payments.ContactInfo;
import app.payments.ContactManager;
import app.payments.ContactsManager;
import app.payments.DialogToastActivity;
import app.payments.JabberId;
import app.payments.MessageKey;
import app.payments.PopupNotificationWatcher;
import app.payments.PostContext;
import app.payments.ProtocolSendRunnable;
import com.brarevik.R;

public class PopupNotification extends DialogToastActivity {
    /**
     * In milliseconds: 20000 ms is 20 seconds.
     */
    public static final long DISMISS_DELAY = 20000L;
    public final DismissTimer dismissTimer = new DismissTimer();
    public ContactInfo contact;
    public final ContactManager contactManager = ContactManager.getInstance();
    public EditText entry;
    public View sendButton;
    public View voiceNoteButton;
    /**
     * Parsed from the "jid" extra, and used both for the contact lookup and as the target of
     * replies.
     */
    private JabberId chatJid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_notification);
        chatJid = JabberId.parse(getIntent().getStringExtra("jid"));
        contact = ContactsManager.getInstance().findContactInfo(chatJid);
        ((TextView) findViewById(R.id.message)).setText(getIntent().getStringExtra("text"));
        entry = findViewById(R.id.entry);
        sendButton = findViewById(R.id.send);
        voiceNoteButton = findViewById(R.id.voice_note);
        // Text changes go to a PopupNotificationWatcher that holds this activity.
        entry.addTextChangedListener(new PopupNotificationWatcher(this));
        sendButton.setOnClickListener(v -> sendReply());
        // Starts the 20-second countdown as soon as the popup is built.
        dismissTimer.setPaused(false);
    }

    public void sendReply() {
        // The message id is the current time in milliseconds, written as a decimal string.
        ChatMessage message = new ChatMessage(new MessageKey(chatJid, true,
                Long.toString(System.currentTimeMillis())), 0);
        message.text = entry.getText().toString().trim();
        // Runs the send on the calling thread, which for a button click is the main thread.
        new ProtocolSendRunnable(new PostContext(chatJid), message).run();
        entry.setText("");
        finish();
    }

    /** Closes the popup DISMISS_DELAY after it was last resumed. */
    public class DismissTimer implements Runnable {
        /**
         * Bound to the main looper so that finish() in run() happens on the UI thread, whichever
         * thread calls setPaused.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());

        public void setPaused(boolean paused) {
            // Removing any pending post first means each call restarts the countdown instead of
            // queuing a second close. setPaused(true) only stops it.
            handler.removeCallbacks(this);
            if (!paused) {
                handler.postDelayed(this, DISMISS_DELAY);
            }
        }

        @Override
        public void run() {
            finish();
        }
    }
}
