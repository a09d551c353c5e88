/*
 * Robolectric tests drive chat-related dialogs from a freshly set-up HomeActivity and check what
 * each choice changes. They cover the calls data-usage choice reaching Voip, media visibility
 * being saved only when it changes, live-location stop requests, and a link warning that opens the
 * URL only on the positive button. Each test opens a dialog and uses shown() to flush the main
 * looper and fetch the newest AlertDialog. It then clicks an item or a button through click() and
 * asserts on store state, server state or the intents that were started.
 */
package com.brarevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.brarevik.server.LocationServer;
import com.whatsapp.voipcalling.Voip;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.atomic.AtomicInteger;

import app.payments.InviteLinkTest;
import app.payments.JabberId;
import app.payments.MediaVisibilityStore;

@RunWith(RobolectricTestRunner.class)
public class ChatDialogsTest {
    /**
     * Rebuilt before every test by openHome, so each test starts from a new activity and fragment
     * manager.
     */
    private HomeActivity home;

    @Before
    public void openHome() {
        // setup() runs the activity through create, start and resume, so its menu and fragment
        // manager are ready for clicks and dialog transactions.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /**
     * Idles the main looper first, so a dialog posted by a click or a fragment transaction is
     * shown before ShadowAlertDialog is asked for it. The cast assumes the latest dialog is a
     * platform AlertDialog.
     */
    private static AlertDialog shown() {
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /**
     * Idling after the click lets listeners and dismissals that were posted to the main thread run
     * before the caller asserts.
     */
    static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void callDataUsagePickReachesTheCallingEngine() {
        shadowOf(home).clickMenuItem(CallsFragment.MENU_DATA_USAGE);
        AlertDialog dialog = shown();
        // Picks the third option (index 2). The assertion below expects the calling engine's
        // restriction value to equal that same index.
        shadowOf(dialog).clickOnItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(2, Voip.networkRestrictions);
    }

    @Test
    public void mediaVisibilitySavesOnlyAChangedValue() {
        String chat = "4480@s.brarevik.net";
        ChatMediaVisibilityDialog.newInstance(JabberId.fromString(chat)).show(home.getSupportFragmentManager(), null);
        AlertDialog dialog = shown();
        shadowOf(dialog).clickOnItem(2);
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        // Picking item 2 and confirming stores mediaVisibility 1, so the stored value is not the
        // list index itself.
        assertEquals(1, MediaVisibilityStore.getInstance().getSettings(chat).mediaVisibility);

        SharedPreferences prefs = MediaVisibilityStore.getInstance().prefs;
        // The counter is registered only after the first save, so it measures writes from the
        // second round alone.
        AtomicInteger writes = new AtomicInteger();
        SharedPreferences.OnSharedPreferenceChangeListener counter = (p, key) -> writes.incrementAndGet();
        prefs.registerOnSharedPreferenceChangeListener(counter);
        ChatMediaVisibilityDialog.newInstance(JabberId.fromString(chat)).show(home.getSupportFragmentManager(), null);
        dialog = shown();
        // Same choice as the stored value, so confirming must cause zero preference writes.
        shadowOf(dialog).clickOnItem(2);
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, writes.get());
    }

    @Test
    public void stopLiveLocationSendsTheStopAndABadJidThrows() {
        StopLiveLocationDialogFragment.newInstance("LL1", "4481@s.brarevik.net").show(home.getSupportFragmentManager(), null);
        click(shown(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(LocationServer.getInstance().isStopped("4481@s.brarevik.net", "LL1"));

        StopLiveLocationDialogFragment.newInstance("LL2", "no-jid").show(home.getSupportFragmentManager(), null);
        AlertDialog dialog = shown();
        // A jid string that cannot be parsed must make the positive click throw
        // NullPointerException, and the catch checks that no stop was recorded. If nothing is
        // thrown, the AssertionError is not caught by this catch, so the test fails.
        try {
            click(dialog, AlertDialog.BUTTON_POSITIVE);
            throw new AssertionError("a bad jid must throw");
        } catch (NullPointerException expected) {
            assertFalse(LocationServer.getInstance().isStopped("no-jid", "LL2"));
        }
    }

    @Test
    public void suspiciousLinkOpensOnlyWhenAsked() {
        // The host contains a character written as a Unicode escape rather than plain ASCII.
        // Tapping the link must raise a warning dialog instead of opening it directly.
        String url = "http://ex\u0430mple.test/x";
        Conversation chat = InviteLinkTest.tapLinkInChat(url);
        AlertDialog dialog = shown();
        click(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(chat).getNextStartedActivity());

        // Second round: the last row of this chat is tapped and the dialog is confirmed. The
        // started ACTION_VIEW intent must carry the exact URL, escape included.
        chat = InviteLinkTest.tapLastRow("7009@s.brarevik.net");
        click(shown(), AlertDialog.BUTTON_POSITIVE);
        Intent view = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(url, view.getDataString());
    }
}
