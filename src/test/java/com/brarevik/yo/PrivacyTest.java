/*
 * Robolectric tests for the privacy switches: read, delivery and status-view receipts, typing,
 * hidden-chat notifications, the app lock and the call log, plus some resource and text-style
 * lookups. incoming puts a message straight into the chat store, while deliver passes it through
 * MessagesServer, the path that sends delivery receipts and posts notifications in these tests.
 * ReceiptServer records which receipts went out. Both helpers build messages with message, whose
 * ids come from one counter shared by the class.
 */
package com.brarevik.yo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import com.brarevik.Conversation;
import com.brarevik.server.MessagesServer;
import com.brarevik.server.ReceiptServer;
import com.brarevik.service.YoHiddenService;
import com.brarevik.youbasha.ui.lockV2.PinLockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import app.payments.CallsMessageStore;
import app.payments.ChatMessage;
import app.payments.ContactInfo;
import app.payments.ContactsManager;
import app.payments.JabberId;
import app.payments.MessageKey;
import app.payments.Protocol;

@RunWith(RobolectricTestRunner.class)
public class PrivacyTest {

    /**
     * Counter behind the ids m1, m2 and so on; it is never reset, so ids stay distinct across all
     * tests in one run that use these helpers.
     */
    static int n;

    /**
     * Skips MessagesServer, so the tests here expect no delivery receipt for the message.
     */
    static ChatMessage incoming(String jid, String text) {
        ChatMessage m = message(jid, text);
        app.payments.ChatStore.getInstance().storeMessage(jid, m);
        return m;
    }

    static ChatMessage message(String jid, String text) {
        // n is pre-incremented, so the first id is m1.
        ChatMessage m = new ChatMessage(new MessageKey(JabberId.fromString(jid), false, "m" + (++n)), 0);
        m.text = text;
        return m;
    }

    /** The server hands the message on; the app stores it, as it does with any message it receives. */
    static ChatMessage deliver(String jid, String text) {
        ChatMessage m = message(jid, text);
        MessagesServer.getInstance().deliver(jid, m);
        return m;
    }

    static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Fully starts a Conversation for the jid; in these tests this is when read receipts go out.
     */
    static Conversation openChat(String jid) {
        return Robolectric.buildActivity(Conversation.class, new Intent().putExtra("jid", jid)).setup().get();
    }

    @Test
    public void readReceiptsFollowTheContactGroupAndPerChatSwitches() {
        String a = "5101@s.brarevik.net", b = "5102@s.brarevik.net", g = "5103-1@g.us";
        ChatMessage ma = incoming(a, "hi");
        openChat(a);
        // By default, opening a contact chat sends exactly one receipt, read: plus the message id.
        assertEquals(Collections.singletonList("read:" + ma.messageKey.id), ReceiptServer.getInstance().getReceipts(a));

        // yoHideReadC withholds read receipts for contacts only; the group chat below still sends
        // one.
        shp.setBooleanPriv("yoHideReadC", true);
        incoming(b, "hello");
        openChat(b);
        assertTrue(ReceiptServer.getInstance().getReceipts(b).isEmpty());
        ChatMessage mg = incoming(g, "all");
        openChat(g);
        assertEquals(Collections.singletonList("read:" + mg.messageKey.id), ReceiptServer.getInstance().getReceipts(g));
    }

    @Test
    public void replyingSendsTheWithheldReadReceipts() {
        // Both rows are tapped, so the read receipt is withheld on opening and sent once the user
        // replies.
        HomeMenuTest.row("Hide read receipts (chats)");
        HomeMenuTest.row("Send read receipts when replying");
        String a = "5111@s.brarevik.net";
        ChatMessage m = incoming(a, "hi");
        Conversation chat = openChat(a);
        assertTrue(ReceiptServer.getInstance().getReceipts(a).isEmpty());
        chat.entry.setText("hello");
        chat.sendButton.performClick();
        assertEquals(Collections.singletonList("read:" + m.messageKey.id), ReceiptServer.getInstance().getReceipts(a));
    }

    @Test
    public void deliveryReceiptsOfContactsAndGroupsHaveTheirOwnSwitch() {
        String a = "5201@s.brarevik.net", g = "5202-1@g.us";
        // yoHideReceiptC withholds delivery receipts for contacts, while the group message still
        // gets delivery: plus its id.
        shp.setBooleanPriv("yoHideReceiptC", true);
        deliver(a, "one");
        assertTrue(ReceiptServer.getInstance().getReceipts(a).isEmpty());
        ChatMessage mg = deliver(g, "two");
        assertEquals(Collections.singletonList("delivery:" + mg.messageKey.id), ReceiptServer.getInstance().getReceipts(g));
    }

    @Test
    public void typingIsNotShownWhenHidden() {
        // yoHideComposeC disables typing for contact chats only.
        shp.setBooleanPriv("yoHideComposeC", true);
        Conversation chat = openChat("5301@s.brarevik.net");
        assertTrue(chat.typingDisabled);
        Conversation group = openChat("5302-1@g.us");
        assertFalse(group.typingDisabled);
    }

    @Test
    public void hiddenChatsAlertDiscreetlyOthersNotify() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager nm = notifications();
        String a = "5401@s.brarevik.net", hidden = "5402@s.brarevik.net";
        ContactInfo named = ContactsManager.getInstance().getContactInfo(JabberId.fromString(a));
        named.displayName = "Ann";
        // A named contact's message posts a notification with the display name as title and the
        // message as text.
        deliver(a, "see you");
        Notification shown = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Ann", shadowOf(shown).getContentTitle().toString());
        assertEquals("see you", shadowOf(shown).getContentText().toString());

        shp.setStringPriv("hidech_lockedlist", "[" + hidden + "]");
        shp.setBooleanPriv("hidech_vibrate", true);
        shp.setBooleanPriv("hidech_shownotif", true);
        // yo.yo runs again so that the new locked list and hidden-chat flags are read.
        yo.yo(app);
        deliver(hidden, "secret");
        // The hidden chat adds no notification, leaving only Ann's; instead it sets hidech_notifC,
        // vibrates and starts YoHiddenService.
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        assertTrue(shp.getBooleanPriv("hidech_notifC"));
        assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(YoHiddenService.class.getName(), service.getComponent().getClassName());
        // For a hidden contact, HNotifTitle returns Delta3 whatever name is passed.
        assertEquals("Delta3", yo.HNotifTitle(ContactsManager.getInstance().getContactInfo(JabberId.fromString(hidden)), "Bob"));
        HomeMenuTest.home();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        // Building the home screen and running 20 ms of delayed work clears hidech_notifC.
        assertFalse(shp.getBooleanPriv("hidech_notifC"));
    }

    @Test
    public void withTheAppLockedTheLauncherAndANotificationOpenTheLockFirst() {
        // Tapping the lock row starts PIN setup, and entering 1234 sets the app PIN.
        ModCoreTest.enterPin(shadowOf(HomeMenuTest.row("Lock the app")).getNextStartedActivity(), "1234");
        // In the registered state, Main goes on to the lock screen.
        new app.payments.RegistrationState(RuntimeEnvironment.getApplication()).setState(app.payments.RegistrationState.REGISTERED);
        Intent launch = shadowOf(Robolectric.buildActivity(com.brarevik.Main.class).setup().get()).getNextStartedActivity();
        // Each enterPin builds a new lock screen from the same intent: 9999 starts nothing, and
        // 1234 opens HomeActivity.
        assertNull(shadowOf(ModCoreTest.enterPin(launch, "9999")).getNextStartedActivity());
        assertEquals(com.brarevik.HomeActivity.class.getName(),
                shadowOf(ModCoreTest.enterPin(launch, "1234")).getNextStartedActivity().getComponent().getClassName());
        String a = "5501@s.brarevik.net";
        deliver(a, "hey");
        NotificationManager nm = notifications();
        // The notification's PendingIntent also leads to the lock screen. It carries the chat
        // intent as passedIntent inside the lockoptions bundle, which has no jid of its own.
        Intent open = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(PinLockActivity.class.getName(), open.getComponent().getClassName());
        Intent passed = open.getBundleExtra("lockoptions").getParcelable("passedIntent");
        assertEquals(a, passed.getStringExtra("jid"));
        assertNull(open.getBundleExtra("lockoptions").getString("jid"));
    }

    @Test
    public void hiddenChatsStayOutOfTheCallLog() {
        Application app = RuntimeEnvironment.getApplication();
        String a = "5601@s.brarevik.net", hidden = "5602@s.brarevik.net";
        CallsMessageStore.getInstance().addCall(com.whatsapp.jid.UserJid.get(a), "c1", true, false, 1000);
        CallsMessageStore.getInstance().addCall(com.whatsapp.jid.UserJid.get(hidden), "c2", false, false, 2000);
        // The contact is locked after both calls are stored, and yo.yo reloads the list before the
        // calls page is built.
        shp.setStringPriv("hidech_lockedlist", "[" + hidden + "]");
        yo.yo(app);
        com.brarevik.HomeActivity home = Robolectric.buildActivity(com.brarevik.HomeActivity.class).setup().get();
        com.brarevik.CallsFragment calls = (com.brarevik.CallsFragment) home.getSupportFragmentManager().findFragmentByTag("calls");
        calls.reload();
        // After reload, only the call with the visible contact is grouped.
        assertEquals(1, calls.callGroups.size());
        assertEquals(a, calls.callGroups.get(0).contact.jid.getRawString());
    }

    @Test
    public void namesResolveToIdsAndTicksFallBackToTheStockSet() throws Exception {
        // Name lookups return the resource id, with 0 from yo.getID and -1 from ids.getId when the
        // name does not exist.
        assertEquals(com.brarevik.R.id.container, yo.getID("container", "id"));
        assertEquals(0, yo.getID("no_such_layout", "layout"));
        assertEquals(-1, ids.getId("no_such_drawable"));
        assertEquals(com.brarevik.R.drawable.stockorg_message_got_receipt_from_target, yo.getBubbleTick("msg_status_client"));
        // With tick_style classic, the read tint colour gives the stock read drawable, while any
        // other colour, 1 here, returns the second argument, 7, unchanged.
        shp.prefs.edit().putString("tick_style", "classic").commit();
        assertEquals(com.brarevik.R.drawable.stockorg_message_got_read_receipt_from_target,
                yo.getReadTick(com.brarevik.R.color.msgStatusReadTint, 7));
        assertEquals(7, yo.getReadTick(1, 7));
        HomeMenuTest.pick("Text size", 2);
        HomeMenuTest.pick("Text colour", 3);
        android.widget.TextView row = new android.widget.TextView(RuntimeEnvironment.getApplication());
        java.lang.reflect.Field cache = yo.class.getDeclaredField("cachedTextSize");
        cache.setAccessible(true);
        // The static text-size cache is set to -1 before ChangeSize, so the size just picked is
        // used instead of a value cached earlier.
        cache.setInt(null, -1);
        yo.ChangeSize(row, 2);
        // Dividing by scaledDensity turns pixels back into sp: Text size item 2 gives 18 sp, and
        // Text colour item 3 gives 0xFF8E24AA.
        assertEquals(18f, row.getTextSize() / row.getResources().getDisplayMetrics().scaledDensity, 0.01);
        assertEquals(0xFF8E24AA, row.getCurrentTextColor());
    }

    @Test
    public void hiddenChatAlertSettingsAndTheirNeutralNotice() {
        com.brarevik.HiddenConversationsActivity hidden = Robolectric.buildActivity(com.brarevik.HiddenConversationsActivity.class).setup().get();
        android.view.Menu menu = ((androidx.appcompat.widget.Toolbar) hidden.findViewById(androidx.appcompat.R.id.action_bar)).getMenu();
        // The hidden list's first toolbar item opens its alert settings; list position 3 switches
        // hidech_vibrate on.
        menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
        android.app.AlertDialog settings = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        settings.getListView().performItemClick(null, 3, 3);
        assertTrue(shp.getBooleanPriv("hidech_vibrate"));

        // Starting YoHiddenService posts a notice titled Delta3 with the hidden_new_message text
        // and no chat name.
        Robolectric.buildService(YoHiddenService.class).create().startCommand(0, 1);
        NotificationManager nm = notifications();
        Notification notice = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Delta3", shadowOf(notice).getContentTitle().toString());
        assertEquals(yo.getString("hidden_new_message"), shadowOf(notice).getContentText().toString());

        // With Pop_Heds on, a delivered message still leaves the messages channel at
        // IMPORTANCE_DEFAULT.
        shp.setBooleanPriv("Pop_Heds", true);
        deliver("5801@s.brarevik.net", "quiet");
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, nm.getNotificationChannel("messages").getImportance());
    }

    @Test
    public void statusViewsAreWithheldWhenHidden() {
        app.payments.MeManager.getInstance().meJid = com.whatsapp.jid.UserJid.fromNumber("100");
        Protocol seen = new Protocol(), withheld = new Protocol();
        seen.messageKey = new MessageKey(JabberId.fromString("5901@s.brarevik.net"), false, "sv1");
        withheld.messageKey = new MessageKey(JabberId.fromString("5902@s.brarevik.net"), false, "sv2");
        // The first markSeen is counted once by StatusServer.
        app.payments.StatusesHelper.getInstance().markSeen(seen);
        assertEquals(1, com.brarevik.server.StatusServer.getInstance().viewCount("sv1"));
        // With yoHideStatViewV2 on, the second view is not counted, but yo.getCurr_sJid still
        // records the sender's number, 5902.
        shp.setBooleanPriv("yoHideStatViewV2", true);
        app.payments.StatusesHelper.getInstance().markSeen(withheld);
        assertEquals(0, com.brarevik.server.StatusServer.getInstance().viewCount("sv2"));
        assertEquals("5902", yo.getCurr_sJid());
    }
}
