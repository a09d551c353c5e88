/*
 * Robolectric tests for the home screen's toolbar menu and bottom bar, the settings screens
 * reached from it, update checks, chat styling, group info counts and the status splitter. Each
 * test builds real activities with Robolectric and idles the main looper after a change, so that
 * posted work has run before anything is asserted. The static helpers home, row and pick are also
 * called from PrivacyTest, so changing what they do changes those tests as well. exits comes from
 * ModCoreTest and traps System.exit, which several menu actions call.
 */
package com.brarevik.yo;

import static com.brarevik.yo.ModCoreTest.exits;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevik.GroupChatInfo;
import com.brarevik.HomeActivity;
import com.brarevik.R;
import com.brarevik.gallerypicker.GalleryPicker;
import com.brarevik.server.UpdateServer;
import com.brarevik.status.playback.MyStatusesActivity;
import com.brarevik.youbasha.ui.YoSettings.AllSettings;
import com.brarevik.youbasha.ui.YoSettings.Updates;
import com.brarevik.youbasha.ui.activity.CallsPrivacy;
import com.brarevik.youbasha.ui.views.YoBottomBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Locale;

import app.payments.ChatMessage;
import app.payments.DatabasePool;
import app.payments.JabberId;
import app.payments.MessageKey;
import id.nusantara.dialog.DialogDnd;

@RunWith(RobolectricTestRunner.class)
public class HomeMenuTest {

    /**
     * Builds and fully starts a HomeActivity, switches to page 1 and idles the main looper, so
     * anything the page switch posts to the main thread has run before the caller inspects the
     * menu or the bottom bar.
     */
    static HomeActivity home() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.deltaSelectPage(1);
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /**
     * Returns the first item whose title, turned into a String, equals title, or null when none
     * matches. String.valueOf makes a null title compare as the text null instead of throwing.
     */
    static MenuItem item(Menu menu, String title) {
        for (int i = 0; i < menu.size(); i++) {
            if (title.equals(String.valueOf(menu.getItem(i).getTitle()))) {
                return menu.getItem(i);
            }
        }
        return null;
    }

    /**
     * The menu is read from the appcompat action bar Toolbar rather than from the options menu
     * Robolectric records. Callers fetch it again after a page switch.
     */
    static Menu menu(HomeActivity home) {
        return ((androidx.appcompat.widget.Toolbar) home.findViewById(androidx.appcompat.R.id.action_bar)).getMenu();
    }

    /**
     * Finds an item with an empty title. With last false, found is only set while it is still
     * null, so the first match is kept; with last true, every later match overwrites it. For
     * example, with untitled items at positions 2 and 5 this returns the one at 2 or the one at 5,
     * and null when there are none.
     */
    static MenuItem untitled(HomeActivity home, boolean last) {
        MenuItem found = null;
        for (int i = 0; i < menu(home).size(); i++) {
            MenuItem item = menu(home).getItem(i);
            if (item.getTitle().length() == 0 && (last || found == null)) {
                found = item;
            }
        }
        return found;
    }

    /**
     * Taps the dialog's positive button inside exits, idling the looper so work posted by the
     * click also runs, and reports whether that led to System.exit.
     */
    public static boolean okExits(AlertDialog dialog) {
        return exits(() -> {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        });
    }

    /** Taps the Mod settings row with this label. */
    public static AllSettings row(String label) {
        AllSettings settings = Robolectric.buildActivity(AllSettings.class).setup().get();
        // The list is taken as the first child of the content view, so this depends on the
        // AllSettings layout putting its ListView there.
        ListView list = (ListView) ((android.view.ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0);
        // The position is the label's index in R.array.yo_settings_labels, so the label must match
        // an entry exactly; indexOf gives -1 for an unknown label.
        shadowOf(list).performItemClick(java.util.Arrays.asList(settings.getResources().getStringArray(R.array.yo_settings_labels)).indexOf(label));
        return settings;
    }

    /** Picks a choice row's item. */
    static void pick(String label, int item) {
        row(label);
        // The row must open an AlertDialog; item is a zero-based index into its choices.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    /**
     * Dispatches the item through MenuBuilder as a tap would, which requires the toolbar menu to
     * be a MenuBuilder.
     */
    static void click(HomeActivity home, MenuItem item) {
        ((androidx.appcompat.view.menu.MenuBuilder) menu(home)).performItemAction(item, 0);
    }

    @Test
    public void overflowMenuFollowsTheTabAndOpensTheModScreens() {
        HomeActivity home = home();
        Menu menu = menu(home);
        // On page 1 the mod settings item shows and the call privacy item is hidden; page 3
        // reverses both below.
        assertTrue(item(menu, yo.getString("yoMods")).isVisible());
        assertFalse(item(menu, yo.getString("whocancall")).isVisible());
        click(home, item(menu, yo.getString("yoMods")));
        assertEquals(AllSettings.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home.deltaSelectPage(3);
        shadowOf(Looper.getMainLooper()).idle();
        menu = menu(home);
        assertFalse(item(menu, yo.getString("yoMods")).isVisible());
        click(home, item(menu, yo.getString("whocancall")));
        assertEquals(CallsPrivacy.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.deltaSelectPage(1);
        shadowOf(Looper.getMainLooper()).idle();
        // The restart item is looked up before exits, so only the tap itself runs under the exit
        // trap; the tap is expected to call System.exit.
        MenuItem restart = item(menu(home), yo.getString("acjrestart"));
        assertTrue(exits(() -> click(home, restart)));
    }

    @Test
    public void airplaneModeAsksThenSwitchesAndRestarts() {
        HomeActivity home = home();
        // The first untitled menu item opens the airplane mode warning here, while
        // nightModeSavesThisThemeAndStartsTheOther uses the last untitled item.
        click(home, untitled(home, false));
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(yo.getString("yo_airplane_mode_warning"), shadowOf(warning).getMessage().toString());
        assertTrue(okExits(warning));
        assertTrue(DialogDnd.getDndMode());
        // Runs the application's onCreate again, as after the restart the exit asks for, so
        // start-up code sees the mode now switched on.
        RuntimeEnvironment.getApplication().onCreate();
        String a = "6201@s.brarevik.net";
        PrivacyTest.incoming(a, "before");
        ChatMessage m = PrivacyTest.deliver(a, "away");
        // While the mode is on, the chat row still ends with the earlier text, opening the chat
        // sends no receipt and no notification is posted for the delivered message.
        assertTrue(((String) ModCoreTest.chats(home(), "chats").getItemAtPosition(0)).endsWith("\nbefore"));
        PrivacyTest.openChat(a);
        assertTrue(com.brarevik.server.ReceiptServer.getInstance().getReceipts(a).isEmpty());
        assertTrue(shadowOf(PrivacyTest.notifications()).getAllNotifications().isEmpty());
        HomeActivity again = home();
        // Switching the mode off also exits, and the next onCreate follows, as above.
        assertTrue(exits(() -> click(again, untitled(again, false))));
        RuntimeEnvironment.getApplication().onCreate();
        // Only after that restart does m get its delivery receipt, one notification and the place
        // of last text in the chat row.
        assertEquals("delivery:" + m.messageKey.id, com.brarevik.server.ReceiptServer.getInstance().getReceipts(a).get(0));
        assertEquals(1, shadowOf(PrivacyTest.notifications()).getAllNotifications().size());
        assertTrue(((String) ModCoreTest.chats(home(), "chats").getItemAtPosition(0)).endsWith("\naway"));
    }

    @Test
    public void bottomBarShowsUnreadDots() {
        String a = "6101@s.brarevik.net";
        ModCoreTest.addChat(a);
        ChatMessage m = new ChatMessage(new MessageKey(JabberId.fromString(a), false, "u1"), 0);
        m.text = "new";
        com.brarevik.server.MessagesServer.getInstance().deliver(a, m);
        HomeActivity home = home();
        // Badges are found by tag. badge1 shows while the chat has an unread message, and is
        // hidden on a freshly built home screen once the chat has been opened.
        View dot = ((YoBottomBar) home.yoBottomBarView).findViewWithTag("badge1");
        assertEquals(View.VISIBLE, dot.getVisibility());
        PrivacyTest.openChat(a);
        home = home();
        dot = ((YoBottomBar) home.yoBottomBarView).findViewWithTag("badge1");
        assertEquals(View.GONE, dot.getVisibility());
        assertTrue(home.findViewById(R.id.yo_igstories_holder) != null);
    }

    @Test
    public void eachPageShowsItsUnreadCountOnTheBottomBar() {
        // After this row is tapped, the contact message counts on badge1, the group message on
        // badge2 and the status from another number marks badge3.
        row("Groups in their own tab");
        app.payments.MeManager.getInstance().meJid = com.whatsapp.jid.UserJid.fromNumber("100");
        PrivacyTest.deliver("6301@s.brarevik.net", "hi");
        PrivacyTest.deliver("6302-1@g.us", "all");
        com.brarevik.server.StatusServer.getInstance().post("6303@s.brarevik.net", "s", 0, 0, null);
        View bar = home().yoBottomBarView;
        assertEquals("1", ((TextView) bar.findViewWithTag("badge1")).getText().toString());
        assertEquals("1", ((TextView) bar.findViewWithTag("badge2")).getText().toString());
        assertEquals(View.VISIBLE, bar.findViewWithTag("badge3").getVisibility());
    }

    @Test
    public void bottomBarItemsFollowTheGroupsPageAndOpenTheirPage() {
        HomeActivity home = home();
        android.view.ViewGroup bar = (android.view.ViewGroup) home.yoBottomBarView;
        // By default the bar has three items. Tapping the second one selects it and sets
        // currentTab to 300.
        assertEquals(3, bar.getChildCount());
        bar.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(300, home.currentTab);
        assertTrue(bar.getChildAt(1).isSelected());
        row("Groups in their own tab");
        // After the groups row is tapped, a newly built home screen has a fourth bar item.
        assertEquals(4, ((android.view.ViewGroup) home().yoBottomBarView).getChildCount());
    }

    @Test
    public void updateCheckAsksTheUpdateServerAndShowsTheDeveloperMessage() throws Exception {
        UpdateServer server = new UpdateServer();
        try {
            // Points the app at the local UpdateServer through the update_server preference;
            // commit writes synchronously, so the Updates activity reads the address when it
            // starts.
            shp.prefs.edit().putString("update_server", server.getAddress()).commit();
            server.publish("10.8");
            server.setMessage("Maintenance tonight");
            Updates updates = Robolectric.buildActivity(Updates.class).setup().get();
            AlertDialog dialog = null;
            // The result arrives asynchronously, so the test polls up to 100 times with 50 ms
            // sleeps, about 5 seconds, idling the looper each time so the dialog can be posted.
            for (int i = 0; i < 100 && dialog == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
                if (latest != null && "Version 10.8 is out.".equals(String.valueOf(shadowOf(latest).getMessage()))) {
                    dialog = latest;
                }
            }
            assertTrue(dialog != null);
            assertEquals("Maintenance tonight", ShadowToast.getTextOfLatestToast());
            // currv stays 10.7 while 10.8 is offered; publishing that same 10.7 next makes the
            // second check report no update.
            assertEquals("10.7", shp.getStringPriv("currv"));

            // The second child of the activity's root view group starts another check. It is
            // tapped only after publishing, so the server now offers the version held in currv.
            server.publish("10.7");
            ((android.view.ViewGroup) ((android.view.ViewGroup) updates.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
            for (int i = 0; i < 100 && !yo.getString("update_none").equals(ShadowToast.getTextOfLatestToast()); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(yo.getString("update_none"), ShadowToast.getTextOfLatestToast());
        } finally {
            // Stopping the server in finally releases it even when an assertion or a sleep fails.
            server.stop();
        }
    }

    /** Taps the Mod settings row with this label. */
    @Test
    public void languageSettingAppliesTheChosenLocale() {
        Locale before = Locale.getDefault();
        try {
            // Item index 7 is stored as the string 8, one above the index, and becomes the forced
            // language de in the stock preferences and in the default Locale.
            pick("Language", 7);
            assertEquals("8", shp.modPrefs.getString("Language", "0"));
            assertEquals("de", shp.stockPrefsLight.getString("forced_language", ""));
            assertEquals("de", Locale.getDefault().getLanguage());

        } finally {
            // The default Locale is JVM-wide, so it is restored to keep later tests from running
            // under the chosen language.
            Locale.setDefault(before);
        }
    }

    @Test
    public void choiceRowsSetTheColoursFontAndHomeTheScreensShow() {
        // Theme colour item 1 gives the status bar 0xFF1E88E5, and Home style item 0 leaves the
        // home screen without a bottom bar, so yoBottomBarView is null.
        pick("Theme colour", 1);
        pick("Home style", 0);
        HomeActivity home = home();
        assertEquals(0xFF1E88E5, home.getWindow().getStatusBarColor());
        assertNull(home.yoBottomBarView);
        pick("Title font", 1);
        pick("Title colour", 2);
        android.text.Spanned title = (android.text.Spanned) Robolectric.buildActivity(com.brarevik.HiddenConversationsActivity.class).setup().get().getTitle();
        // Title font item 1 and Title colour item 2 put a CustomTypefaceSpan and a 0xFFE53935
        // ForegroundColorSpan on another activity's title; getSpans over 0 to 1 checks that they
        // cover its first character.
        assertEquals(1, title.getSpans(0, 1, CustomTypefaceSpan.class).length);
        assertEquals(0xFFE53935, title.getSpans(0, 1, android.text.style.ForegroundColorSpan.class)[0].getForegroundColor());
    }

    @Test
    public void chatLookFollowsTheConversationBubbleCallAndAttachSettings() throws Exception {
        String a = "5301@s.brarevik.net";
        PrivacyTest.incoming(a, "hi");
        com.brarevik.Conversation chat = PrivacyTest.openChat(a);
        MenuItem call = shadowOf(chat).getOptionsMenu().findItem(R.id.menuitem_call);
        // Before any setting changes, the call item is forced into the action bar and incoming
        // bubbles use balloon_incoming_normal. These are the baseline for the checks after the
        // settings change.
        assertTrue(((androidx.appcompat.view.menu.MenuItemImpl) call).requiresActionButton());
        assertEquals(R.drawable.balloon_incoming_normal, shadowOf(chat.adapter.getView(0, null, null).getBackground()).getCreatedFromResId());
        pick("Conversation style", 1);
        pick("Bubble style", 1);
        row("Call button in the chat menu");
        row("Hide the attach button");
        // The chat is opened again so that the new settings apply when it is created.
        chat = PrivacyTest.openChat(a);
        TextView title = (TextView) chat.getSupportActionBar().getCustomView();
        // The custom title shows the jid's number part, 5301, centred.
        assertEquals("5301", title.getText().toString());
        assertEquals(android.view.Gravity.CENTER, title.getGravity());
        assertEquals(R.drawable.d3_balloon_incoming_normal, shadowOf(chat.adapter.getView(0, null, null).getBackground()).getCreatedFromResId());
        // Hiding the attach button removes it from the view tree, so it has no parent rather than
        // being merely invisible.
        assertNull(chat.attachButton.getParent());
        call = shadowOf(chat).getOptionsMenu().findItem(R.id.menuitem_call);
        assertFalse(((androidx.appcompat.view.menu.MenuItemImpl) call).requiresActionButton());
        chat.onOptionsItemSelected(call);
        // With the call item moved into the overflow, selecting it still places a call; waitFor
        // polls until the call peer is set.
        com.brarevik.ConversationComposerTest.waitFor(() -> a.equals(com.whatsapp.voipcalling.Voip.currentPeer));
        assertEquals(a, com.whatsapp.voipcalling.Voip.currentPeer);
    }

    @Test
    public void groupInfoCountsEachParticipantsMessages() {
        String g = "6001-1@g.us";
        // Each row is sender, from-me flag and receipt_server_timestamp: two messages from a, one
        // from b and two of the user's own, which differ only in the timestamp, 5 versus -1.
        Object[][] rows = {{"a@s.brarevik.net", 0, 1}, {"a@s.brarevik.net", 0, 1}, {"b@s.brarevik.net", 0, 1}, {null, 1, 5}, {null, 1, -1}};
        int i = 0;
        for (Object[] r : rows) {
            ContentValues v = new ContentValues();
            v.put("key_remote_jid", g);
            v.put("remote_resource", (String) r[0]);
            v.put("key_from_me", (Integer) r[1]);
            v.put("receipt_server_timestamp", (Integer) r[2]);
            // key_id runs from k0 to k4, so each inserted row has a distinct message id.
            v.put("key_id", "k" + i++);
            DatabasePool.getInstance().getWritableDatabase().insert("messages", null, v);
        }
        app.payments.ContactsManager.getInstance().getContactInfo(JabberId.fromString(g)).displayName = "Trip";
        app.payments.ContactsManager.getInstance().getContactInfo(JabberId.fromString("a@s.brarevik.net")).displayName = "Asha";
        com.brarevik.Conversation chat = Robolectric.buildActivity(com.brarevik.Conversation.class, new Intent().putExtra("jid", g)).setup().get();
        // Tapping the group chat's action bar starts GroupChatInfo, which is then built from that
        // recorded intent.
        chat.findViewById(androidx.appcompat.R.id.action_bar).performClick();
        GroupChatInfo info = Robolectric.buildActivity(GroupChatInfo.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        // a's two rows give 2. The user's own row at position 0 shows 1, so only one of the two
        // own messages is expected to be counted.
        assertEquals(Integer.valueOf(2), info.messageCounts.get("a@s.brarevik.net"));
        ListView list = (ListView) ((android.view.ViewGroup) info.findViewById(android.R.id.content)).getChildAt(0);
        View me = list.getAdapter().getView(0, null, list);
        assertEquals("1", ((TextView) me.findViewById(R.id.counter)).getText().toString());
        // a's row is expected second from last, with its counter visible and the contact's display
        // name.
        View a = list.getAdapter().getView(list.getCount() - 2, null, list);
        assertEquals(View.VISIBLE, a.findViewById(R.id.counter).getVisibility());
        assertEquals("Trip", info.getTitle().toString());
        assertEquals("Asha", ((TextView) a.findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void statusSplitterTakesOnlyVideos() {
        MyStatusesActivity statuses = Robolectric.buildActivity(MyStatusesActivity.class).setup().get();
        shadowOf(statuses).clickMenuItem(R.id.menuitem_status_splitter);
        // Without the video permission, the splitter only shows the storage access toast.
        assertEquals(yo.getString("permission_storage_need_access"), ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        shadowOf(statuses).clickMenuItem(R.id.menuitem_status_splitter);
        Intent pick = shadowOf(statuses).getNextStartedActivityForResult().intent;
        assertEquals(GalleryPicker.class.getName(), pick.getComponent().getClassName());
        // -1 is Activity.RESULT_OK. A .jpg result is rejected with error_load_video and leaves
        // VideoTask without a uri, while the .mp4 below is kept.
        shadowOf(statuses).receiveResult(pick, -1, new Intent().setData(Uri.fromFile(new File("/sdcard/a.jpg"))));
        assertEquals(yo.getString("error_load_video"), ShadowToast.getTextOfLatestToast());
        assertNull(VideoTask.getInstance().getUri());
        Uri video = Uri.fromFile(new File("/sdcard/clip.mp4"));
        shadowOf(statuses).receiveResult(pick, -1, new Intent().setData(video));
        assertEquals(video, VideoTask.getInstance().getUri());
    }

    @Test
    public void nightModeSavesThisThemeAndStartsTheOther() {
        HomeActivity home = home();
        // A value is planted in the live preferences first, so the test can check that switching
        // removes it.
        shp.prefs.edit().putInt("ModConBKColor", 5).commit();
        click(home, untitled(home, true));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(yo.getString("settings_theme_dark"), shadowOf(ask).getMessage().toString());
        assertTrue(okExits(ask));
        // After OK the app exits, having set night_mode to 2, written files/light_bak.xml under
        // the data folder and removed ModConBKColor.
        assertEquals(2, shp.stockPrefsLight.getInt("night_mode", 0));
        assertTrue(new File(yo.datafolder + "files/light_bak.xml").exists());
        assertFalse(shp.prefs.contains("ModConBKColor"));
        assertTrue(yo.isNightModeActive());
    }

    @Test
    public void messageANumberOpensItsChat() {
        HomeActivity home = home();
        click(home, item(menu(home), yo.getString("msg_num")));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ((android.widget.EditText) shadowOf(ask).getView()).setText("+49 170 555");
        // The number typed as +49 170 555 becomes the jid 49170555 on the user domain, so the plus
        // sign and the spaces are dropped before the chat is started.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals("49170555@s.brarevik.net", chat.getStringExtra("jid"));
    }
}
