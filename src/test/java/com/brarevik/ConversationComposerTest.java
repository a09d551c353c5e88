/*
 * Drives the Conversation screen under Robolectric to check the message composer. Typing swaps the
 * send, voice-note and attach buttons and reports chat states that ChatStateServer records;
 * sending posts to MessagesServer and adds a row to the adapter. Links in the entry get previews
 * from LinkPreviewServer, and the search box filters the rows. setUp registers the signed-in user
 * and one contact, then builds the activity, so every test starts with that chat open. waitFor is
 * public and static because other test classes reuse it to wait for work that finishes off the
 * main thread.
 */
package com.brarevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import app.payments.ChatMessage;
import app.payments.ContactInfo;
import app.payments.ContactsManager;
import app.payments.MeManager;
import app.payments.MessageKey;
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
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ConversationComposerTest {
    private static final UserJid ME = UserJid.fromNumber("447700901001");
    /**
     * The suffix is 10000 plus nanoTime modulo 10000, giving numbers 447700910000 to 447700919999.
     * For example, a nanoTime ending in 4321 gives 447700914321. Each test instance therefore
     * usually gets its own contact, messages and preview URLs in the singleton servers.
     */
    private final UserJid dave = UserJid.fromNumber("4477009" + (10000 + System.nanoTime() % 10000));
    private Conversation conversation;

    @Before
    public void setUp() {
        // state() looks up chat states under ME as the sender, so ME is set before the activity is
        // built.
        MeManager.getInstance().meJid = ME;
        ContactInfo info = new ContactInfo(dave);
        info.displayName = "Dave";
        ContactsManager.getInstance().addContact(info);
        // setup() runs the activity through create, start and resume, so the entry and buttons are
        // live before any test touches them.
        conversation = Robolectric.buildActivity(Conversation.class,
                Conversation.createIntent(RuntimeEnvironment.getApplication(), dave)).setup().get();
    }

    /**
     * Checks the condition up to 300 times, sleeping 10 ms and then running queued main-looper
     * tasks each time. It gives up after about 3 seconds without failing, so a timeout shows up as
     * a failed assertion in the caller instead of here.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Returns the last state sent from ME to the contact; the hidden-typing test expects null when
     * nothing was sent.
     */
    private String state() {
        return ChatStateServer.getInstance().getState(ME.getRawString(), dave.getRawString());
    }

    @Test
    public void typingSwapsButtonsSendsTypingStateAndSends() {
        EditText entry = conversation.entry;
        entry.getText().append("h");
        assertTrue(conversation.sendButton.isEnabled());
        assertEquals(View.VISIBLE, conversation.sendButton.getVisibility());
        assertEquals(View.GONE, conversation.voiceNoteButton.getVisibility());
        assertEquals("composing", state());
        // The attach button is checked only after advancing the main looper by one second, so
        // hiding it may happen in a delayed post rather than in the text-change callback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, conversation.attachButton.getVisibility());

        entry.setText("");
        assertFalse(conversation.sendButton.isEnabled());
        assertEquals(View.VISIBLE, conversation.voiceNoteButton.getVisibility());
        assertEquals(View.VISIBLE, conversation.attachButton.getVisibility());
        assertEquals("paused", state());

        // Whitespace-only text keeps send disabled yet still reports composing. The button
        // therefore looks at trimmed text, while the chat state only looks at whether the text is
        // empty.
        entry.setText("   ");
        assertFalse(conversation.sendButton.isEnabled());
        assertEquals("composing", state());

        entry.setText("hello *all*");
        // The asterisk markup reaches the server and the adapter unchanged. After sending, the
        // entry is cleared and the state reads paused.
        conversation.sendButton.performClick();
        List<ChatMessage> sent = MessagesServer.getInstance().getMessages(dave.getRawString());
        assertEquals("hello *all*", sent.get(sent.size() - 1).getText());
        assertEquals("", entry.getText().toString());
        assertEquals("paused", state());
        assertEquals("hello *all*", conversation.adapter.getItem(conversation.adapter.getCount() - 1));
    }

    @Test
    public void typingStateIsNotSentWhileHidden() {
        // The flag is set before any text is entered, so no composing state reaches the server at
        // all.
        conversation.typingDisabled = true;
        conversation.entry.setText("secret");
        assertNull(state());
    }

    @Test
    public void pastedLinkGetsPreviewAtOnceTypedLinkAfterPause() throws Exception {
        LinkPreviewServer server = LinkPreviewServer.getInstance();
        // Building the URL from the per-instance number keeps its preview page and request count
        // apart from other tests.
        String pasted = "https://example.com/p" + dave.getUser();
        server.putPage(pasted, "Pasted page", "About it");
        conversation.entry.setText("see " + pasted);
        // The preview is fetched asynchronously, so the test polls until linkPreview is filled
        // before reading the view.
        waitFor(() -> conversation.linkPreview != null);
        assertEquals("Pasted page\nAbout it", conversation.linkPreviewView.getText().toString());
        assertEquals(View.VISIBLE, conversation.linkPreviewView.getVisibility());

        // Clicking the preview dismisses it. The following edit still contains the same link, yet
        // the preview stays cleared and hidden.
        conversation.linkPreviewView.performClick();
        conversation.entry.append(" ok");
        assertNull(conversation.linkPreview);
        assertEquals(View.GONE, conversation.linkPreviewView.getVisibility());

        String typed = "https://example.com/t" + dave.getUser();
        server.putPage(typed, "Typed page", "More");
        conversation.entry.setText("");
        // Appending one character at a time makes each keystroke a separate edit, unlike the
        // single setText used for the pasted link, which previewed at once.
        for (char c : typed.toCharArray()) {
            conversation.entry.append(String.valueOf(c));
        }
        // No request after 690 ms but a fetch by 710 ms brackets the pause timer after the last
        // keystroke at roughly 700 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(690));
        assertEquals(0, server.getRequestCount(typed));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        waitFor(() -> conversation.linkPreview != null);
        assertEquals("Typed page", conversation.linkPreview.title);
        // Exactly one fetch of the complete URL shows that the pause timer fired once for it.
        assertEquals(1, server.getRequestCount(typed));

        // Text with no link clears the preview straight away, without waiting for the pause.
        conversation.entry.setText("no link");
        assertNull(conversation.linkPreview);
    }

    @Test
    public void searchKeepsRowsWithEveryWord() {
        for (String text : new String[] {"Lunch at noon", "Dinner at eight", "lunch tomorrow?"}) {
            ChatMessage m = new ChatMessage(new MessageKey(dave, false, text), 0);
            m.text = text;
            app.payments.ChatStore.getInstance().storeMessage(dave.getRawString(), m);
        }
        // The activity is rebuilt so that it loads the three messages just written to ChatStore.
        conversation = Robolectric.buildActivity(Conversation.class,
                Conversation.createIntent(RuntimeEnvironment.getApplication(), dave)).setup().get();
        EditText search = conversation.findViewById(R.id.search_entry);
        // Upper-case LUNCH matches both "Lunch at noon" and "lunch tomorrow?", so matching ignores
        // case.
        search.setText("LUNCH");
        assertEquals(2, conversation.adapter.getCount());
        // Only the row containing both words survives, so every word in the query must match.
        search.setText("lunch noon");
        assertEquals(1, conversation.adapter.getCount());
        assertEquals("Lunch at noon", conversation.adapter.getItem(0));
        // The query is lower-cased and split on whitespace into the stored terms.
        assertEquals(List.of("lunch", "noon"), conversation.searchTerms);
        search.setText("");
        assertEquals(3, conversation.adapter.getCount());
        // Three setText calls leave the counter at 3, so each query change adds one, starting from
        // zero.
        assertEquals(3, conversation.searchGeneration);
    }
}
