/*
 * Robolectric tests drive HomeActivity's home screen: each builds and resumes the activity, drains
 * the main looper, clicks views found by id, name or tag, then checks the latest dialog, the next
 * started activity, the current page or a drawable colour. Tests seed shared singletons such as
 * MeManager, ContactsManager, StatusServer, Prefs and DialogDnd before calling open(). After
 * changing that state they call open() again, so the checks run against a freshly built activity.
 * Some tests put preferences back at the end for the tests that follow.
 */
package id.nusantara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarevik.HomeActivity;
import com.brarevik.R;
import com.brarevik.TextStatusComposerActivity;
import com.brarevik.server.StatusServer;
import com.brarevik.status.playback.MyStatusesActivity;
import com.brarevik.status.playback.StatusPlaybackActivity;
import com.brarevik.youbasha.ui.YoSettings.AllSettings;
import com.whatsapp.jid.UserJid;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.payments.MeManager;
import id.nusantara.activities.DialerActivity;
import id.nusantara.dialog.DialogDnd;
import id.nusantara.dialog.DialogStories;
import id.nusantara.neomorp.MenuImageView;
import id.nusantara.utils.Prefs;
import id.nusantara.utils.Tools;

@RunWith(RobolectricTestRunner.class)
public class HomeViewsTest {
    private HomeActivity home;

    @Before
    public void setUp() {
        // Sets the user's own jid to 700 before each test, so a status posted for 700 becomes the
        // "You" story.
        MeManager.getInstance().meJid = UserJid.fromNumber("700");
    }

    /**
     * Runs the activity through its start-up lifecycle and idles the main looper so posted work
     * finishes before any check. It stores the activity in home, which story() and next() read, so
     * call it first.
     */
    private HomeActivity open() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /**
     * The stories container's first child is a row, and that row's first child holds one item per
     * story. Returns the item's contact_selector when its contact_name label equals name, or null
     * when no label matches.
     */
    private View story(String name) {
        ViewGroup row = (ViewGroup) ((ViewGroup) home.findViewById(R.id.stories)).getChildAt(0);
        ViewGroup list = (ViewGroup) row.getChildAt(0);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.contact_name);
            if (name.contentEquals(label.getText())) {
                return list.getChildAt(i).findViewById(R.id.contact_selector);
            }
        }
        return null;
    }

    /**
     * Each call takes one intent from Robolectric's queue of started activities, so intents are
     * checked in the order they were started. Returns null when nothing was started.
     */
    private String next() {
        Intent intent = shadowOf(home).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void storiesRowOpensAddYouAndPlaybackAndHidesWhenOff() throws Exception {
        // Contact 701 ("Ann") with a posted status gives the row an "Ann" item next to "Add".
        app.payments.ContactInfo ann = new app.payments.ContactInfo(UserJid.fromNumber("701"));
        ann.displayName = "Ann";
        app.payments.ContactsManager.getInstance().addContact(ann);
        StatusServer.getInstance().post(UserJid.fromNumber("701").getRawString(), "hi", 0xFF3949AB, 0, null);
        open();
        // The "Add" item opens a DialogStories dialog, while a contact's item starts playback.
        story("Add").performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogStories);
        story("Ann").performClick();
        assertEquals(StatusPlaybackActivity.class.getName(), next());

        // A status posted for the user's own jid 700, followed by a rebuild, makes "You" open
        // MyStatusesActivity.
        StatusServer.getInstance().post(UserJid.fromNumber("700").getRawString(), "mine", 0xFF3949AB, 0, null);
        open();
        story("You").performClick();
        assertEquals(MyStatusesActivity.class.getName(), next());

        // With enable_ig_stories off, no "You" item is found; the preference is turned back on
        // afterwards.
        Prefs.putBoolean("enable_ig_stories", false);
        open();
        assertEquals(null, story("You"));
        Prefs.putBoolean("enable_ig_stories", true);
    }

    @Test
    public void bottomTabsSelectPagesAndOpenMenuAndSettings() {
        open();
        MenuImageView status = home.findViewById(Tools.intId("mTStatus"));
        status.performClick();
        // The tab pages map as chats 1, status 2 and calls 3.
        assertEquals(2, home.viewPager.getCurrentItem());
        // Expected colour is the selected tab colour at alpha 0x40: & 0xFFFFFF keeps the RGB and |
        // 0x40000000 sets the alpha, e.g. 0xFF3949AB becomes 0x403949AB.
        assertEquals(((GradientDrawable) status.getBackground()).getColor().getDefaultColor(),
                id.nusantara.value.Tabs.selectedTabColor() & 0xFFFFFF | 0x40000000);
        home.findViewById(Tools.intId("mTCalls")).performClick();
        assertEquals(3, home.viewPager.getCurrentItem());
        home.findViewById(Tools.intId("mTChats")).performClick();
        assertEquals(1, home.viewPager.getCurrentItem());
        home.findViewById(Tools.intId("mTSettings")).performClick();
        assertEquals(AllSettings.class.getName(), next());
        home.findViewById(Tools.intId("mTMenu")).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogStories);
    }

    @Test
    public void floatingButtonsActByPage() {
        open();
        View add = home.findViewById(Tools.intId("mFloatingAdd"));
        // The same add button acts by page: it starts the text status composer on page 2 and the
        // dialer on page 3.
        home.deltaSelectPage(2);
        add.performClick();
        assertEquals(TextStatusComposerActivity.class.getName(), next());
        home.deltaSelectPage(3);
        add.performClick();
        assertEquals(DialerActivity.class.getName(), next());
        home.findViewById(Tools.intId("mFloatingChat")).performClick();
        assertEquals(com.brarevik.ContactPicker.class.getName(), next());
    }

    @Test
    public void headerShowsByPrefsAndOpensSearchAndDnd() {
        com.brarevik.yo.HomeMenuTest.row("Search button on home");
        Prefs.putBoolean("yo_want_airplanemode", false);
        DialogDnd.setDndMode(false);
        Prefs.putBoolean("disable_hiddenchat_access", true);
        open();
        // Clicking the title must leave the latest dialog unchanged while hidden-chat access is
        // disabled.
        Object shown = ShadowDialog.getLatestDialog();
        home.findViewById(Tools.intId("mTitle")).performClick();
        assertEquals(shown, ShadowDialog.getLatestDialog());
        View search = home.findViewById(Tools.intId("mMenuSearch"));
        // Search shows and the grid button is hidden under these preferences.
        assertEquals(View.VISIBLE, search.getVisibility());
        assertEquals(View.GONE, home.findViewById(Tools.intId("mMenuGrid")).getVisibility());
        search.performClick();
        assertNotNull(home.searchInput);
        // With DND off, the button shows DialogDnd carrying the airplane-mode warning, and
        // confirming with OK turns DND on.
        home.findViewById(Tools.intId("mMenuDnd")).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogDnd);
        DialogDnd dnd = (DialogDnd) ShadowDialog.getLatestDialog();
        assertEquals(com.brarevik.yo.yo.getString("yo_airplane_mode_warning"), shadowOf(dnd).getMessage().toString());
        assertTrue(com.brarevik.yo.HomeMenuTest.okExits(dnd));
        assertTrue(DialogDnd.getDndMode());

        // With DND already on, one click turns it off without a dialog.
        DialogDnd.setDndMode(true);
        open().findViewById(Tools.intId("mMenuDnd")).performClick();
        assertFalse(DialogDnd.getDndMode());
        // Puts these two preferences back after the checks.
        Prefs.putBoolean("key_hide_search", false);
        Prefs.putBoolean("yo_want_airplanemode", true);
    }

    @Test
    public void badgeIsFilledFromTheCounterColour() {
        // commit() writes HomeCounterBK synchronously, before open() builds the bottom bar.
        com.brarevik.yo.shp.prefs.edit().putInt("HomeCounterBK", 0xFF123456).commit();
        View dot = open().yoBottomBarView.findViewWithTag("badge1");
        // The filled drawable is the background of the first child in the parent of the "badge1"
        // view.
        GradientDrawable badge = (GradientDrawable) ((ViewGroup) dot.getParent()).getChildAt(0).getBackground();
        // The badge keeps the stored colour unchanged, alpha included.
        assertEquals(0xFF123456, badge.getColor().getDefaultColor());
    }
}
