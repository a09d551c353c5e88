/*
 * Checks the composers outside the main chat screen: the popup notification's quick reply, the
 * status reply screen, the text-status composer and the dialer. Like the conversation composer,
 * they swap send and voice-note buttons, report composing and paused states to ChatStateServer,
 * and send through MessagesServer. The tests also check where each screen differs: whitespace
 * handling, the popup's dismiss timer, span stripping, long-text input flags and the dialer's
 * enabled rule. chat builds a screen's intent with only the jid extra.
 */
package com.brarevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;

import app.payments.ContactInfo;
import app.payments.ContactsManager;
import app.payments.MeManager;
import com.brarevik.notification.PopupNotification;
import com.brarevik.server.ChatStateServer;
import com.brarevik.server.LinkPreviewServer;
import com.brarevik.server.MessagesServer;
import com.whatsapp.jid.UserJid;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ReplyScreensTest {
    private static final UserJid ME = UserJid.fromNumber("447700902001");
    private static final UserJid ERIN = UserJid.fromNumber("447700902002");

    @Before
    public void setUp() {
        MeManager.getInstance().meJid = ME;
        ContactInfo info = new ContactInfo(ERIN);
        info.displayName = "Erin";
        ContactsManager.getInstance().addContact(info);
    }

    private static Intent chat(Class<?> screen, UserJid jid) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("jid", jid.getRawString());
    }

    private static String state(UserJid to) {
        return ChatStateServer.getInstance().getState(ME.getRawString(), to.getRawString());
    }

    @Test
    public void popupQuickReplyPausesDismissSendsTypingAndReplies() {
        // A helper from another test class is called with this menu row's label before the message
        // arrives; the delivery below is then expected to start an activity.
        com.brarevik.yo.HomeMenuTest.row("Popup instead of heads-up");
        app.payments.ChatMessage in = new app.payments.ChatMessage(new app.payments.MessageKey(ERIN, false, "L"), 0);
        in.text = "Lunch?";
        MessagesServer.getInstance().deliver(ERIN.getRawString(), in);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PopupNotification popup = Robolectric.buildActivity(PopupNotification.class, intent).setup().get();
        popup.entry.setText("Yes");
        assertEquals("composing", state(ERIN));
        assertTrue(popup.sendButton.isEnabled());
        assertEquals(View.VISIBLE, popup.sendButton.getVisibility());
        assertEquals(View.GONE, popup.voiceNoteButton.getVisibility());
        // With text in the entry, twice the dismiss delay passes and the popup stays open, so
        // typing holds the dismiss timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PopupNotification.DISMISS_DELAY * 2));
        assertFalse(popup.isFinishing());
        popup.sendButton.performClick();
        assertEquals("Yes", last(ERIN));
        assertEquals("paused", state(ERIN));
        assertTrue(popup.isFinishing());

        UserJid stranger = UserJid.fromNumber("447700902099");
        PopupNotification other = Robolectric.buildActivity(PopupNotification.class,
                chat(PopupNotification.class, stranger)).setup().get();
        // For this chat, whitespace sends no chat state at all, unlike the conversation and
        // status-reply screens, which report composing.
        other.entry.setText(" ");
        assertNull(state(stranger));
        assertFalse(other.sendButton.isEnabled());
        other.entry.setText("");
        // Unpausing the timer lets the popup finish after a single dismiss delay.
        other.dismissTimer.setPaused(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PopupNotification.DISMISS_DELAY));
        assertTrue(other.isFinishing());
    }

    /**
     * Returns the text of the newest message the server holds for the chat. This assumes at least
     * one was sent.
     */
    private static String last(UserJid chat) {
        var messages = MessagesServer.getInstance().getMessages(chat.getRawString());
        return messages.get(messages.size() - 1).getText();
    }

    @Test
    public void statusReplyEntrySwapsFourButtonsAndSendsTyping() {
        MessageReplyActivity reply = Robolectric.buildActivity(MessageReplyActivity.class,
                chat(MessageReplyActivity.class, ERIN)).setup().get();
        // Whitespace reports composing but keeps send disabled.
        reply.entry.setText("  ");
        assertEquals("composing", state(ERIN));
        assertFalse(reply.sendButton.isEnabled());
        assertEquals(View.VISIBLE, reply.voiceNoteButton.getVisibility());
        reply.entry.setText("Nice photo");
        assertTrue(reply.sendButton.isEnabled());
        assertEquals(View.VISIBLE, reply.sendButton.getVisibility());
        assertEquals(View.GONE, reply.voiceNoteButton.getVisibility());
        assertEquals(View.GONE, reply.attachButton.getVisibility());
        reply.entry.setText("");
        assertEquals("paused", state(ERIN));
        assertEquals(View.VISIBLE, reply.attachButton.getVisibility());
        // Unlike the conversation screen, emptying the entry here hides the send button rather
        // than only disabling it.
        assertEquals(View.GONE, reply.sendButton.getVisibility());
        reply.entry.setText("Nice photo");
        reply.sendButton.performClick();
        assertEquals("Nice photo", last(ERIN));
        assertTrue(reply.isFinishing());
    }

    @Test
    public void textStatusComposerEntry() throws Exception {
        TextStatusComposerActivity composer = Robolectric.buildActivity(TextStatusComposerActivity.class).setup().get();
        composer.entry.setText("   ");
        assertFalse(composer.sendButton.isEnabled());
        composer.entry.setText("Good *morning*");
        assertTrue(composer.sendButton.isEnabled());
        // An underline span over "Good" disappears after the next edit, so the entry strips
        // formatting spans whenever the text changes.
        composer.entry.getText().setSpan(new UnderlineSpan(), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        composer.entry.append("!");
        assertEquals(0, composer.entry.getText().getSpans(0, 20, UnderlineSpan.class).length);

        String url = "https://example.com/status";
        LinkPreviewServer.getInstance().putPage(url, "Status page", "Desc");
        composer.entry.setText("Read " + url);
        ConversationComposerTest.waitFor(() -> composer.linkPreview != null);
        assertEquals("Status page", composer.linkPreview.title);
        assertEquals(View.VISIBLE, composer.linkPreviewView.getVisibility());
        LinkPreviewServer.getInstance().putPage(url + "2", "Typed page", "More");
        composer.entry.append("2");
        // Both edits change the text, and after 700 ms of quiet the preview is refetched for the
        // new URL. This is in line with the roughly 700 ms pause seen in the conversation test.
        composer.entry.getText().insert(0, "I ");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        ConversationComposerTest.waitFor(() -> composer.linkPreview != null);
        assertEquals("Typed page", composer.linkPreview.title);

        int type = composer.entry.getInputType();
        // 700 characters turns on the no-suggestions flag. A shorter text restores the saved input
        // type, and savedInputType then reads 0 again.
        composer.entry.setText(new String(new char[700]).replace('\0', 'a'));
        assertEquals(type | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS, composer.entry.getInputType());
        composer.entry.append("b");
        assertEquals(type | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS, composer.entry.getInputType());
        composer.entry.setText("short");
        assertEquals(type, composer.entry.getInputType());
        assertEquals(0, composer.savedInputType);
    }

    @Test
    public void dialerCallButtonNeedsANumber() {
        id.nusantara.activities.DialerActivity dialer = Robolectric.buildActivity(id.nusantara.activities.DialerActivity.class).setup().get();
        View call = dialer.findViewById(R.id.dialer_call);
        assertFalse(call.isEnabled());
        ((android.widget.EditText) dialer.findViewById(R.id.dialer_number)).setText(" ");
        assertTrue(call.isEnabled());
        ((android.widget.EditText) dialer.findViewById(R.id.dialer_number)).setText("");
        assertFalse(call.isEnabled());
    }
}
