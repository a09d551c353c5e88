/*
 * Covers the starred-messages screen, opened from the home menu, against three rows inserted
 * straight into the messages table. Only two rows are starred, so only those two may be listed.
 * The tests check that a row updates in place when its message is unstarred, that unstar-all shows
 * a progress dialog while background work runs, that the confirm dialog does nothing when shown
 * from another screen, and that search waits 500 ms after the last keystroke before filtering.
 */
package com.brarevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProgressDialog;

import java.util.concurrent.CountDownLatch;

import app.payments.DatabasePool;
import app.payments.ProtocolRowView;
import app.payments.StarredManager;

@RunWith(RobolectricTestRunner.class)
public class StarredMessagesTest {

    @Before
    public void starTwoMessages() {
        // Rows 1 and 2 have starred = 1 and row 3 has starred = 0; row 2 belongs to 4521, which is
        // given the display name "Ida".
        SQLiteDatabase db = DatabasePool.getInstance().getWritableDatabase();
        db.execSQL("INSERT INTO messages (_id, key_remote_jid, key_from_me, key_id, data, timestamp, starred)"
                + " VALUES (1, '4520@s.brarevik.net', 1, 'S1', 'first', 100, 1), (2, '4521@s.brarevik.net', 0, 'S2', 'second', 200, 1),"
                + " (3, '4521@s.brarevik.net', 0, 'S3', 'plain', 300, 0)");
        app.payments.ContactsManager.getInstance().getContactInfo(app.payments.JabberId.fromString("4521@s.brarevik.net")).displayName = "Ida";
    }

    /**
     * Reaches the screen through the real menu path, then calls populateItems so the ListView has
     * child row views to inspect.
     */
    private static StarredMessagesActivity openFromHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(shadowOf(home).clickMenuItem(R.id.menuitem_starred));
        Intent next = shadowOf(home).getNextStartedActivity();
        StarredMessagesActivity activity = Robolectric.buildActivity(StarredMessagesActivity.class, next).setup().get();
        shadowOf(activity.listView).populateItems();
        return activity;
    }

    @Test
    public void aChangedMessageRebindsItsRow() {
        StarredMessagesActivity activity = openFromHome();
        ListView list = activity.getListView();
        // Only the two starred rows are listed; row 0 holds "second" (timestamp 200) ahead of
        // "first" (timestamp 100).
        assertEquals(2, list.getAdapter().getCount());
        ProtocolRowView row = (ProtocolRowView) list.getChildAt(0);
        assertEquals("\u2605 second", row.textView.getText().toString());
        assertEquals("Ida", row.chatView.getText().toString());
        // Clicking row 0 must change the same ProtocolRowView's prefix from the filled star to the
        // hollow one, while row 1 stays starred.
        shadowOf(list).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("\u2606 second", row.textView.getText().toString());
        assertEquals("\u2605 first", ((ProtocolRowView) list.getChildAt(1)).textView.getText().toString());
    }

    @Test
    public void unstarAllShowsProgressThenEmptiesTheList() throws Exception {
        StarredMessagesActivity activity = openFromHome();
        // The latch holds background work back, so the progress dialog can be seen while the
        // unstar job is waiting.
        CountDownLatch latch = CallsTabTest.holdBackground();
        shadowOf(activity).clickMenuItem(StarredMessagesActivity.MENU_UNSTAR_ALL);
        shadowOf(Looper.getMainLooper()).idle();
        ChatDialogsTest.click((AlertDialog) ShadowAlertDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(ShadowProgressDialog.getLatestDialog().isShowing());
        // Releasing the latch and draining lets the job finish; it must then hide the dialog,
        // empty the adapter and clear the store.
        latch.countDown();
        CallsTabTest.drain();
        assertFalse(ShadowProgressDialog.getLatestDialog().isShowing());
        assertEquals(0, activity.getListView().getAdapter().getCount());
        assertTrue(StarredManager.getInstance().getStarredMessages().isEmpty());
    }

    @Test
    public void confirmingFromAnotherScreenDoesNothing() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The confirm fragment is shown on HomeActivity rather than StarredMessagesActivity.
        new StarredMessagesActivity.UnstarAllDialogFragment().show(home.getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();
        ChatDialogsTest.click((AlertDialog) ShadowAlertDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
        CallsTabTest.drain();
        // Passes when no progress dialog was created, and both starred messages must still be
        // there.
        assertFalse(ShadowProgressDialog.getLatestDialog() instanceof android.app.ProgressDialog);
        assertEquals(2, StarredManager.getInstance().getStarredMessages().size());
    }

    @Test
    public void searchFiltersStarredMessagesHalfASecondAfterTyping() {
        StarredMessagesActivity activity = openFromHome();
        // Typing shows the clear button at once, but filtering waits.
        activity.searchEntry.setText("fir");
        assertEquals(android.view.View.VISIBLE, activity.clearButton.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        // The second edit restarts the wait: 400 ms after it the list still has 2 rows, and only
        // at 500 ms does it drop to 1, matching "first" regardless of case.
        activity.searchEntry.setText("FIRST");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        assertEquals(2, activity.getListView().getAdapter().getCount());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertEquals(1, activity.getListView().getAdapter().getCount());
        // Clearing hides the button (INVISIBLE, not GONE) and the full list comes back after
        // another 500 ms.
        activity.clearButton.performClick();
        assertEquals(android.view.View.INVISIBLE, activity.clearButton.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals(2, activity.getListView().getAdapter().getCount());
    }
}
