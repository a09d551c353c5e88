/*
 * Tests the calls tab inside HomeActivity. It covers rows built from CallsMessageStore, calling
 * back from a row, long-click selection, the pager's scroll timing, starting a new call, and
 * clearing the call log behind a progress dialog. Background work goes through AsyncTaskRunner,
 * and drain() and holdBackground() let a test wait for that work or pause it. That is how the
 * clear tests see the progress dialog while clearing is still pending, and other test classes
 * reuse both helpers.
 */
package com.brarevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import androidx.fragment.app.Fragment;

import com.brarevik.dialogs.ProgressDialogFragment;
import com.whatsapp.jid.UserJid;
import com.whatsapp.voipcalling.Voip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import app.payments.AsyncTaskRunner;
import app.payments.CallsMessageStore;

@RunWith(RobolectricTestRunner.class)
public class CallsTabTest {
    private final UserJid ann = UserJid.get("4471@s.brarevik.net");
    private final UserJid bob = UserJid.get("4472@s.brarevik.net");
    /**
     * Set by openCallsTab(). confirmClear() and progress() read it, so openCallsTab() must run
     * first.
     */
    private ActivityController<HomeActivity> controller;

    /**
     * Waits for a no-op task on AsyncTaskRunner's executor, then drains the main looper so posted
     * results apply before the assertions.
     */
    static void drain() throws Exception {
        AsyncTaskRunner.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Queues a task that blocks until the returned latch is counted down. While the executor runs
     * one task at a time, this holds back any background work queued after it, so callers must
     * count the latch down before the next drain().
     */
    static CountDownLatch holdBackground() {
        CountDownLatch latch = new CountDownLatch(1);
        AsyncTaskRunner.execute(() -> {
            try {
                latch.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        return latch;
    }

    /**
     * Holds background work, chooses Clear call log and confirms. It returns the latch so the
     * caller decides when clearing may finish.
     */
    private CountDownLatch confirmClear() {
        CountDownLatch latch = holdBackground();
        assertTrue(shadowOf(controller.get()).clickMenuItem(CallsFragment.MENU_CLEAR_CALL_LOG));
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return latch;
    }

    private CallsFragment openCallsTab() {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        return (CallsFragment) controller.get().getSupportFragmentManager().findFragmentByTag("calls");
    }

    @Test
    public void rowsCallBackAndPickTheNewCallContact() throws Exception {
        CallsMessageStore.getInstance().addCall(ann, "A1", true, false, 1000);
        CallsMessageStore.getInstance().addCall(bob, "B1", false, true, 2000);
        app.payments.ContactsManager.getInstance().getContactInfo(bob).displayName = "Bob";
        CallsFragment calls = openCallsTab();
        ListView list = calls.listView;
        ArrayList<View> found = new ArrayList<>();
        assertEquals(2, list.getAdapter().getCount());
        // Bob's call at time 2000 is newer than Ann's at 1000, and it is expected in row 0.
        View bobRow = list.getAdapter().getView(0, null, list);

        bobRow.findViewById(R.id.video_call).performClick();
        drain();
        assertEquals(bob.getRawString(), Voip.currentPeer);
        assertTrue(Voip.currentVideo);
        // The video call-back adds a third call, which joins Bob's group, so group 0 now holds two
        // row ids.
        assertEquals(3, CallsMessageStore.getInstance().getCallCount());
        assertEquals(2, calls.callGroups.get(0).rowIds.size());
        assertEquals("Bob", ((android.widget.TextView) bobRow.findViewById(R.id.call_name)).getText().toString());

        list.getAdapter().getView(1, null, list).performClick();
        // Tapping Ann's row opens a choice dialog. The view with the text "Voice" starts a voice
        // call and closes the dialog.
        Dialog choice = ShadowDialog.getLatestDialog();
        ((ViewGroup) choice.findViewById(android.R.id.content)).findViewsWithText(found, "Voice", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        drain();
        assertFalse(choice.isShowing());
        assertEquals(ann.getRawString(), Voip.currentPeer);
        assertFalse(Voip.currentVideo);

        // With longClickEnabled false, a long press selects nothing. With it true, the group is
        // selected and the row is activated.
        calls.longClickEnabled = false;
        bobRow.performLongClick();
        assertTrue(calls.selectedGroups.isEmpty());
        calls.longClickEnabled = true;
        bobRow.performLongClick();
        assertEquals(1, calls.selectedGroups.size());
        assertTrue(bobRow.isActivated());

        // Reads the ViewPager's private scroller by reflection. A scroll asked to last 200 ms is
        // expected to report 300 ms, so the pager's scroller sets its own duration.
        java.lang.reflect.Field field = androidx.viewpager.widget.ViewPager.class.getDeclaredField("mScroller");
        field.setAccessible(true);
        android.widget.Scroller scroller = (android.widget.Scroller) field.get(controller.get().viewPager);
        scroller.startScroll(0, 0, 100, 0, 200);
        assertEquals(300, scroller.getDuration());

        calls.getView().findViewById(R.id.new_call).performClick();
        Intent picker = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        // The new-call button opens the contact picker in call mode, for a result.
        assertEquals("com.brarevik.ContactPicker", picker.getComponent().getClassName());
        assertTrue(picker.getBooleanExtra("call_mode", false));
    }

    @Test
    public void clearCallLogEmptiesTheListAfterTheProgress() throws Exception {
        CallsMessageStore.getInstance().addCall(ann, "A2", true, false, 1000);
        CallsFragment calls = openCallsTab();
        NotificationManager notifications = (NotificationManager) controller.get().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, calls.listView.getAdapter().getCount());

        CountDownLatch latch = confirmClear();
        // While the latch holds background work, the progress dialog fragment is present.
        assertTrue(progress() != null);

        latch.countDown();
        drain();
        // After clearing, the list and the store are empty, the empty view shows, the progress
        // dialog is gone and no notification is left.
        assertEquals(0, calls.listView.getAdapter().getCount());
        assertEquals(0, CallsMessageStore.getInstance().getCallCount());
        assertEquals(View.VISIBLE, calls.emptyView.getVisibility());
        assertNull(progress());
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void progressEndedWhilePausedClosesOnResume() throws Exception {
        CallsMessageStore.getInstance().addCall(ann, "A3", true, false, 1000);
        openCallsTab();
        CountDownLatch latch = confirmClear();
        // Clearing finishes while the activity is paused, so the progress fragment stays with
        // dismissOnResume set. It closes only when the activity resumes.
        controller.pause();
        latch.countDown();
        drain();
        ProgressDialogFragment progress = progress();
        assertTrue(progress.dismissOnResume);
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(progress());
        assertFalse(CallsMessageStore.getInstance().getCallGroups().iterator().hasNext());
    }

    /**
     * Returns the first ProgressDialogFragment in the activity's fragment manager, or null when
     * none is attached.
     */
    private ProgressDialogFragment progress() {
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ProgressDialogFragment) {
                return (ProgressDialogFragment) fragment;
            }
        }
        return null;
    }
}
