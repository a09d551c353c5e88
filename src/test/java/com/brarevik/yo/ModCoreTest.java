/*
 * Robolectric tests for the mod's start-up, first-start setup, hiding chats behind a PIN, and the
 * life of a message from delivery to deletion, together with helpers that HomeMenuTest and
 * PrivacyTest reuse. exits traps System.exit with a temporary SecurityManager. chats finds a
 * ConversationsFragment's list after idling the main looper. selectAndTapAction drives a list's
 * selection action mode, and enterPin types a PIN into a freshly built lock screen. Tests share
 * app state through preferences and singletons, which
 * messagesMakeChatRowsAndAreStarredCountedClearedDeleted resets before it starts.
 */
package com.brarevik.yo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.view.ActionMode;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

import com.brarevik.Conversation;
import com.brarevik.ConversationsFragment;
import com.brarevik.GroupChatInfo;
import com.brarevik.HiddenConversationsActivity;
import com.brarevik.HomeActivity;
import com.brarevik.R;
import com.brarevik.StarredMessagesActivity;
import com.brarevik.server.MessagesServer;
import com.brarevik.youbasha.task.utils;
import com.brarevik.youbasha.ui.lockV2.PinLockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import app.payments.ChatMessage;
import app.payments.DatabasePool;
import app.payments.JabberId;
import app.payments.MessageKey;

@RunWith(RobolectricTestRunner.class)
public class ModCoreTest {

    /**
     * Two contact jids for the hidden-chat tests; their order in the lists decides the expected
     * locked-list strings.
     */
    static final String A = "111@s.brarevik.net", B = "222@s.brarevik.net";

    /**
     * SecurityManager is deprecated for removal, hence the suppression; the trap needs a JVM that
     * still permits System.setSecurityManager.
     */
    @SuppressWarnings("removal")
    static boolean exits(Runnable r) {
        SecurityManager old = System.getSecurityManager();
        boolean[] exited = {false};
        // checkExit records the attempt and throws, so the exit never happens. checkPermission is
        // overridden empty, so installing this manager blocks nothing else.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                exited[0] = true;
                throw new SecurityException("exit");
            }

            @Override
            public void checkPermission(java.security.Permission p) {
            }
        });
        try {
            r.run();
        } catch (SecurityException e) {
            assertTrue(exited[0]);
        } finally {
            // The previous manager is put back in every case, so later code runs without the trap.
            System.setSecurityManager(old);
        }
        // false means the runnable finished without calling System.exit.
        return exited[0];
    }

    static void addChat(String jid) {
        // Inserts a chat row holding only its jid.
        ContentValues v = new ContentValues();
        v.put("jid", jid);
        DatabasePool.getInstance().getWritableDatabase().insert("chat", null, v);
    }

    static ListView chats(Activity a, String tag) {
        // Idles first so pending fragment transactions have run. The activity must be a
        // FragmentActivity, and the tag must name a ConversationsFragment.
        shadowOf(Looper.getMainLooper()).idle();
        return ((ConversationsFragment) ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager()
                .findFragmentByTag(tag)).getListView();
    }

    static void selectAndTapAction(ListView list, int pos) throws Exception {
        // Checking an item starts the list's selection action mode, whose menu is reached only
        // through AbsListView's private mChoiceActionMode field, read by reflection.
        list.setItemChecked(pos, true);
        Field f = android.widget.AbsListView.class.getDeclaredField("mChoiceActionMode");
        f.setAccessible(true);
        Menu menu = ((ActionMode) f.get(list)).getMenu();
        // In the tests below, R.id.div2 hides a chat on the home list and unhides chats on the
        // hidden list.
        menu.performIdentifierAction(R.id.div2, 0);
    }

    static PinLockActivity enterPin(Intent lockIntent, String pin) {
        // The lock layout's first child is a LinearLayout with the PIN field at index 0 and the
        // button at index 1. The activity is returned so callers can read its result or its next
        // started activity.
        PinLockActivity lock = Robolectric.buildActivity(PinLockActivity.class, lockIntent).setup().get();
        LinearLayout root = (LinearLayout) ((ViewGroup) lock.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) root.getChildAt(0)).setText(pin);
        root.getChildAt(1).performClick();
        return lock;
    }

    @Test
    public void startUpPassesTheVersionGateAndLoadsHiddenChats() {
        Application app = RuntimeEnvironment.getApplication();
        // Start-up expects utils.vs() to be 107, the media limit preference to be 1024 and
        // datafolder to be the app data dir with a trailing slash.
        assertEquals(107, utils.vs());
        assertEquals(1024, shp.serverPrefs.getInt("media_limit_mb", 0));
        assertEquals(app.getApplicationInfo().dataDir + "/", yo.datafolder);
        // The locked list is stored in the bracketed, comma-and-space form of a List's toString;
        // after yo.yo reads it, H3T is true only for the listed jids.
        shp.setStringPriv("hidech_lockedlist", "[" + A + ", " + B + "]");
        yo.yo(app);
        assertTrue(yo.H3T(A) && yo.H3T(B));
        assertFalse(yo.H3T("333@s.brarevik.net"));
    }

    @Test
    public void firstStartSetsTheInstallationUpAndRestarts() {
        Application app = RuntimeEnvironment.getApplication();
        // Removing installation_v796 makes the next yo.yo run its first-start setup, which writes
        // these ids and flags and then exits.
        shp.removePrivKey("installation_v796");
        assertTrue(exits(() -> yo.yo(app)));
        assertTrue(shp.getBooleanPriv("installation_v796"));
        assertFalse(shp.getStringPriv("android_id").isEmpty());
        assertNotNull(shp.serverPrefs.getString("perf_device_id", null));
        assertTrue(shp.stockPrefsLight.getBoolean("client_version_upgraded", false));
        // Deleting the private preferences XML also leads to setup and an exit, and the file is
        // written again.
        assertTrue(utils.getShpPrivXML().delete());
        assertTrue(exits(() -> yo.yo(app)));
        assertTrue(utils.getShpPrivXML().exists());
    }

    @Test
    public void hideChatBehindALockThenOpenAndUnhideIt() throws Exception {
        addChat(A);
        addChat(B);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView list = chats(home, "chats");
        assertEquals(2, list.getCount());

        selectAndTapAction(list, 0);
        // Hiding before any password is set shows the yo_sethidepass toast; dialog item 0 then
        // opens PIN setup for a result.
        assertEquals(yo.getString("yo_sethidepass"), ShadowToast.getTextOfLatestToast());
        AlertDialog pick = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(pick).clickOnItem(0);
        Intent setUp = shadowOf(home).getNextStartedActivityForResult().intent;
        enterPin(setUp, "4321");
        // Result code -11 is the code the lock screen returns after a correct PIN below. Row 0
        // turns out to be B, now the only locked chat.
        shadowOf(home).receiveResult(setUp, -11, null);
        assertEquals("[" + B + "]", shp.getStringPriv("hidech_lockedlist"));

        // Row 1 is now A. With a PIN set, hiding asks for it, appends A after B and finishes the
        // home screen.
        selectAndTapAction(list, 1);
        Intent lockIntent = shadowOf(home).getNextStartedActivityForResult().intent;
        PinLockActivity lock = enterPin(lockIntent, "4321");
        assertEquals(-11, shadowOf(lock).getResultCode());
        shadowOf(home).receiveResult(lockIntent, -11, null);
        assertEquals("[" + B + ", " + A + "]", shp.getStringPriv("hidech_lockedlist"));
        assertTrue(home.isFinishing());

        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // A new home screen lists neither hidden chat.
        assertEquals(0, chats(again, "chats").getCount());
        // Runs main-looper work delayed by up to 20 ms before the title view is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        View title = ((ViewGroup) again.findViewById(androidx.appcompat.R.id.action_bar)).getChildAt(0);
        // Tapping the action bar's first child goes through the lock screen to
        // HiddenConversationsActivity.
        title.performClick();
        Intent toLock = shadowOf(again).getNextStartedActivity();
        lock = enterPin(toLock, "4321");
        Intent hidden = shadowOf(lock).getNextStartedActivity();
        assertEquals(HiddenConversationsActivity.class.getName(), hidden.getComponent().getClassName());

        HiddenConversationsActivity hiddenList = Robolectric.buildActivity(HiddenConversationsActivity.class, hidden).setup().get();
        assertEquals("Delta3", hiddenList.getTitle().toString());
        ListView hiddenRows = chats(hiddenList, "hidden");
        assertEquals(2, hiddenRows.getCount());
        // Row 1 is checked here and row 0 through the helper, so both hidden chats are unhidden by
        // one action.
        hiddenRows.setItemChecked(1, true);
        selectAndTapAction(hiddenRows, 0);
        Intent unlock = shadowOf(hiddenList).getNextStartedActivityForResult().intent;
        enterPin(unlock, "4321");
        shadowOf(hiddenList).receiveResult(unlock, -11, null);
        // Unhiding every chat removes the hidech_lockedlist key instead of leaving an empty list.
        assertFalse(shp.privPrefs.contains("hidech_lockedlist"));
        assertFalse(yo.H3T(A));
    }

    @Test
    public void messagesMakeChatRowsAndAreStarredCountedClearedDeleted() throws Exception {
        // Clearing the singletons makes this test start from fresh instances rather than from
        // state left by other tests in the same JVM.
        DatabasePool.instance = null;
        app.payments.ChatStore.instance = null;
        app.payments.StarredManager.instance = null;
        app.payments.ChatMessageCounts.instance = null;
        String g = "7001-1@g.us";
        ChatMessage in = new ChatMessage(new MessageKey(JabberId.fromString(g), false, "in1"), 0);
        in.text = "hi";
        in.senderJid = JabberId.fromString(A);
        MessagesServer.getInstance().deliver(g, in);
        // Group separation is switched on after the message arrives, yet the group shows on the
        // groups page and the chats page is empty.
        id.nusantara.utils.Prefs.putBoolean("enable_grp_separation", true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(1, home.viewPager.getCurrentItem());
        assertEquals(0, chats(home, "chats").getCount());
        ListView list = chats(home, "groups");
        // The unread count is kept in private preferences under unread_ plus the jid.
        assertEquals(1, shp.getIntPriv("unread_" + g));
        shadowOf(list).performItemClick(0);
        Conversation chat = Robolectric.buildActivity(Conversation.class, shadowOf(home).getNextStartedActivity()).setup().get();
        chat.entry.setText("hello");
        chat.sendButton.performClick();
        ListView messages = chat.findViewById(R.id.messages);
        // Long-clicking message 0 and picking dialog item 0 stars it, so the starred list holds
        // one message.
        messages.getOnItemLongClickListener().onItemLongClick(messages, null, 0, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(1, Robolectric.buildActivity(StarredMessagesActivity.class).setup().get().listView.getCount());
        // The group info counts one message from A and the one reply, printed as [1, 1].
        assertEquals("[1, 1]", Robolectric.buildActivity(GroupChatInfo.class, new Intent().putExtra("gid", g)).setup().get().messageCounts.values().toString());
        // Blocks until an empty task on the same executor has run, before the message_counts
        // preferences are read and expected to hold two entries.
        app.payments.AsyncTaskRunner.executor.submit(() -> { }).get();
        assertEquals(2, home.getSharedPreferences("message_counts", 0).getAll().size());

        shadowOf(chat).clickMenuItem(R.id.menuitem_clear_chat);
        assertEquals(0, chat.adapter.getCount());
        // Clearing empties the adapter at once but the store later, so the test waits for the
        // store before checking that a reopened chat is empty too.
        com.brarevik.ConversationComposerTest.waitFor(() -> app.payments.ChatStore.getInstance().getMessages(JabberId.fromString(g)).isEmpty());
        assertEquals(0, Robolectric.buildActivity(Conversation.class, chat.getIntent()).setup().get().adapter.getCount());
        // Deleting the chat uses the same reflective action-mode access as selectAndTapAction, but
        // with menuitem_delete_chat.
        list.setItemChecked(0, true);
        Field f = android.widget.AbsListView.class.getDeclaredField("mChoiceActionMode");
        f.setAccessible(true);
        ((ActionMode) f.get(list)).getMenu().performIdentifierAction(R.id.menuitem_delete_chat, 0);
        assertEquals(0, list.getCount());
    }
}
