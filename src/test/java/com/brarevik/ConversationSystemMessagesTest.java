/*
 * Checks how system messages (group, security, disappearing-message and payment events) render as
 * readable lines. post stores each typed fixture in both MessagesServer and ChatStore; openChat
 * then builds a Conversation and collects the adapter's strings in order. The integer passed to
 * each message constructor selects the kind of notice; the expected strings in the assertions show
 * which text each kind produces. Other tests cover the chats-list preview and call
 * SystemMessageFormatter directly for its fallbacks when fields are missing or malformed. The ids
 * counter gives every MessageKey in a test its own id.
 */
package com.brarevik;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import app.payments.ChatMessage;
import app.payments.ContactInfo;
import app.payments.ContactsManager;
import app.payments.DatabasePool;
import app.payments.DeviceChangeMessage;
import app.payments.EphemeralChangeMessage;
import app.payments.EphemeralSettingMessage;
import app.payments.JabberId;
import app.payments.MeManager;
import app.payments.MessageKey;
import app.payments.NumberChangeMessage;
import app.payments.ParticipantListMessage;
import app.payments.PaymentAddress;
import app.payments.PaymentBaseMessage;
import app.payments.PaymentTransactionMessage;
import app.payments.SubjectChangeMessage;
import app.payments.SystemMessageFormatter;
import com.brarevik.server.MessagesServer;
import com.whatsapp.jid.UserJid;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConversationSystemMessagesTest {
    private static final UserJid ME = UserJid.fromNumber("447700900001");
    private static final UserJid ALICE = UserJid.fromNumber("447700900002");
    private static final UserJid BOB = UserJid.fromNumber("447700900003");
    private static final UserJid CAROL = UserJid.fromNumber("447700900004");
    /**
     * JUnit makes a new instance for each test method, so the counter restarts at 0 and keys read
     * m0, m1 and so on within one test.
     */
    private int ids;

    @Before
    public void setUp() {
        MeManager.getInstance().meJid = ME;
        contact(ALICE, "Alice");
        contact(BOB, "Bob");
        contact(CAROL, "Carol");
    }

    private static void contact(JabberId jid, String name) {
        ContactInfo info = new ContactInfo(jid);
        info.displayName = name;
        ContactsManager.getInstance().addContact(info);
    }

    /**
     * Sets the sender, then stores the same message in both stores and returns it. Callers keep
     * filling fields such as text after the call, and the assertions expect those later values to
     * appear when the chat opens.
     */
    private <T extends ChatMessage> T post(T message, JabberId sender) {
        message.senderJid = sender;
        // Both stores are keyed by the chat's raw jid taken from the message key, so one-to-one
        // chats, groups and broadcast lists all go through the same path.
        MessagesServer.getInstance().post(message.key.remoteJid.getRawString(), message);
        app.payments.ChatStore.getInstance().storeMessage(message.key.remoteJid.getRawString(), message);
        return message;
    }

    private MessageKey key(JabberId chat) {
        return new MessageKey(chat, false, "m" + ids++);
    }

    /**
     * Participants are added in argument order, which is the order the rendered names take, as in
     * "You added Bob, Carol".
     */
    private ParticipantListMessage participants(JabberId chat, int type, JabberId... jids) {
        ParticipantListMessage m = new ParticipantListMessage(key(chat), type);
        for (JabberId jid : jids) {
            m.participants.add(jid);
        }
        return m;
    }

    /**
     * Builds a fresh Conversation for the chat on every call and copies its adapter rows in
     * display order, so each call sees everything posted so far.
     */
    private List<String> openChat(JabberId chat) {
        Intent intent = Conversation.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), chat);
        Conversation conversation = Robolectric.buildActivity(Conversation.class, intent).setup().get();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < conversation.adapter.getCount(); i++) {
            rows.add(conversation.adapter.getItem(i));
        }
        return rows;
    }

    @Test
    public void chatOpenedFromChatsListShowsItsNotices() {
        JabberId group = JabberId.parse("g9@g.us");
        // Naming the group jid gives the chats list the "Trip" label that the row search below
        // looks for.
        contact(group, "Trip");
        ChatMessage created = post(new ChatMessage(key(group), 11), ME);
        created.text = "Trip";
        post(new ChatMessage(key(group), 21), ALICE);
        // A row in the chat table is what lets HomeActivity's list show this group at all.
        ContentValues chat = new ContentValues();
        chat.put("jid", group.getRawString());
        DatabasePool.getInstance().getWritableDatabase().insert("chat", null, chat);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Running queued main-looper tasks lets the chats fragment finish loading before its list
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView chats = ((ConversationsFragment) home.getSupportFragmentManager().findFragmentByTag("chats")).getListView();
        int row = -1;
        // Keeps the index of the last row starting with Trip; if none matches, row stays -1 and
        // the assertion below fails on reading it.
        for (int i = 0; i < chats.getCount(); i++) {
            if (chats.getItemAtPosition(i).toString().startsWith("Trip")) {
                row = i;
            }
        }
        // The list preview shows the latest notice in its short wording, while the open chat below
        // uses the long "this group's" form. This matches the boolean argument of
        // getSystemMessageText exercised in formatterRulesAndFallbacks.
        assertEquals("Trip\nAlice reset the invite link", chats.getItemAtPosition(row));
        chats.performItemClick(null, row, row);
        // Robolectric records the started intent instead of launching it, so the test builds the
        // Conversation from that intent itself.
        Intent open = shadowOf(home).getNextStartedActivity();
        Conversation conversation = Robolectric.buildActivity(Conversation.class, open).setup().get();
        assertEquals(2, conversation.adapter.getCount());
        assertEquals("You created group Trip", conversation.adapter.getItem(0));
        assertEquals("Alice reset this group's invite link", conversation.adapter.getItem(1));
    }

    @Test
    public void groupEventsShowAsChatLines() {
        JabberId group = JabberId.parse("g1@g.us");
        ChatMessage created = post(new ChatMessage(key(group), 11), ME);
        created.text = "Trip";
        post(participants(group, 12, BOB, CAROL), ME);
        post(participants(group, 12, ME), ALICE);
        SubjectChangeMessage subject = post(new SubjectChangeMessage(key(group), 1), ALICE);
        subject.text = "Hike";
        subject.previousSubject = "Trip";
        post(participants(group, 14, CAROL), ALICE);
        post(new ChatMessage(key(group), 5), BOB);
        // With no sender, the admin notice names only the participants and has no actor.
        post(participants(group, 15, BOB, CAROL), null);
        JabberId list = JabberId.parse("l1@broadcast");
        // A broadcast list renders the same "added" notice, and opening the list shows only its
        // own row, not the group's.
        post(participants(list, 12, BOB), ME);

        assertEquals(List.of("You created group Trip", "You added Bob, Carol", "Alice added you",
                "Alice changed the subject from Trip to Hike", "Alice removed Carol", "Bob left",
                "Bob, Carol are now admins"), openChat(group));
        assertEquals(List.of("You added Bob"), openChat(list));
    }

    @Test
    public void securityAndAccountNoticesShow() {
        // These notices have no sender. In a one-to-one chat they name the contact from the chat
        // jid, as in "Your security code with Alice changed".
        post(new ChatMessage(key(ALICE), 18), null);
        post(new ChatMessage(key(ALICE), 19), null);
        NumberChangeMessage number = post(new NumberChangeMessage(key(ALICE), 28), null);
        number.newJid = ALICE;
        number.userJid = UserJid.fromNumber("447700900009");
        // The device change names ME as its jid with one added device, which renders as "You
        // linked a new device" followed by the security-code sentence.
        DeviceChangeMessage device = post(new DeviceChangeMessage(key(ALICE), 57), null);
        device.jid = ME;
        device.addedDeviceCount = 1;

        assertEquals(List.of("Your security code with Alice changed",
                "Messages in this chat are now secured with end-to-end encryption",
                "Alice changed their phone number. You're currently chatting with their new number.",
                "You linked a new device. Your security code with Alice changed."), openChat(ALICE));
    }

    @Test
    public void disappearingMessageNoticesShow() {
        EphemeralChangeMessage weeks = post(new EphemeralChangeMessage(key(BOB), 59), null);
        // 2 × 604800 = 1209600 seconds, which renders as "2 weeks".
        weeks.expiration = 2 * 604800;
        // An expiration of 0 from ME renders as "You turned off disappearing messages".
        EphemeralChangeMessage mine = post(new EphemeralChangeMessage(key(BOB), 59), ME);
        mine.expiration = 0;
        JabberId group = JabberId.parse("g2@g.us");
        // In a group, the setting notice adds the "in this group" suffix. 86400 seconds renders as
        // "1 day".
        EphemeralSettingMessage day = post(new EphemeralSettingMessage(key(group), 56), null);
        day.jid = ME;
        day.expiration = 86400;

        assertEquals(List.of("Bob set disappearing messages to 2 weeks",
                "You turned off disappearing messages"), openChat(BOB));
        assertEquals(List.of("You set disappearing messages to 1 day in this group"), openChat(group));
    }

    @Test
    public void paymentNoticesShow() {
        PaymentBaseMessage request = post(new PaymentBaseMessage(key(CAROL), 44), null);
        // Sender ME and receiver Carol render as "Your request to Carol for ₹50.00 expired".
        request.sender = ME;
        request.receiver = CAROL;
        request.requestAmount = "₹50.00";
        PaymentTransactionMessage sent = post(new PaymentTransactionMessage(key(CAROL), 37), null);
        sent.address = new PaymentAddress("carol@upi");
        // data carries Carol's jid and then ME's after three leading fields, and extras carries
        // the amount after its first field. Together they render as "Carol sent you ₹20.00 in
        // payments".
        sent.data = "1;t1;1;" + CAROL.getRawString() + ";" + ME.getRawString();
        sent.extras = "2;₹20.00";
        // This notice is sent by Carol and names her as the one who set up payments.
        post(new ChatMessage(key(CAROL), 41), CAROL);

        assertEquals(List.of("Your request to Carol for ₹50.00 expired",
                "Carol sent you ₹20.00 in payments",
                "Carol set up payments. You can now send them money."), openChat(CAROL));
    }

    @Test
    public void formatterRulesAndFallbacks() {
        SystemMessageFormatter f = SystemMessageFormatter.getInstance();
        JabberId group = JabberId.parse("g3@g.us");
        ChatMessage subject = new ChatMessage(key(group), 1);
        // With no subject field set, the text's first line is read as the actor's jid and the rest
        // as the new subject, giving "Alice changed the subject to Hike".
        subject.text = ALICE.getRawString() + "\nHike";
        assertEquals("Alice changed the subject to Hike", f.getSystemMessageText(subject, true));
        // Without newJid set, the number change falls back to "to a new number".
        NumberChangeMessage moved = new NumberChangeMessage(key(group), 10);
        moved.senderJid = ALICE;
        assertEquals("Alice changed their phone number to a new number", f.getSystemMessageText(moved, true));
        ChatMessage revoked = new ChatMessage(key(group), 21);
        revoked.senderJid = ME;
        // false selects the short wording and true the "this group's" wording.
        assertEquals("You reset the invite link", f.getSystemMessageText(revoked, false));
        assertEquals("You reset this group's invite link", f.getSystemMessageText(revoked, true));
        // An unknown kind renders as an empty string rather than throwing.
        assertEquals("", f.getSystemMessageText(new ChatMessage(key(group), 99), true));
        // 59 seconds stays in seconds, and 119 seconds renders as "1 minute". 119 / 60 is 1 with a
        // remainder, so the remainder is dropped rather than rounded up.
        assertEquals("Bob set disappearing messages to 59 seconds", f.formatEphemeralSettingMessage(false, BOB, 59));
        assertEquals("Bob set disappearing messages to 1 minute", f.formatEphemeralSettingMessage(false, BOB, 119));
        // With true and a group jid, the actor is not named and a generic "were updated" line is
        // used.
        assertEquals("Disappearing messages were updated",
                f.formatEphemeralSettingMessage(true, JabberId.parse("x@g.us"), 60));
        PaymentTransactionMessage bad = new PaymentTransactionMessage(key(CAROL), 37);
        bad.address = new PaymentAddress("carol@upi");
        // A non-numeric first field in data makes the formatter fall back to the plain word
        // "Payment".
        bad.data = "x;t1;1;a;b";
        bad.extras = "2;₹20.00";
        assertEquals("Payment", f.getSystemMessageText(bad, true));
        PaymentBaseMessage request = new PaymentBaseMessage(key(CAROL), 44);
        request.sender = ME;
        // A request with only a sender, with no receiver or amount, renders as an empty string.
        assertEquals("", f.getSystemMessageText(request, true));
    }
}
