package com.brarevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevik.server.StatusServer;
import com.brarevik.status.playback.StatusPlaybackActivity;
import com.whatsapp.jid.UserJid;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.payments.JobManager;
import app.payments.MeManager;
import app.payments.StatusPrivacyManager;
import app.payments.StatusSnapshot;
import app.payments.StatusStore;
import app.payments.StatusesHelper;
import app.payments.StatusesRow;

@RunWith(RobolectricTestRunner.class)
public class StatusesTabTest {
    private final UserJid me = UserJid.fromNumber("100");
    private ActivityController<HomeActivity> controller;

    @Before
    public void setUp() {
        MeManager.getInstance().meJid = me;
        StatusStore.getInstance().coordinator.scores.clear();
    }

    private static UserJid post(String number, String text) throws InterruptedException {
        Thread.sleep(2);
        UserJid jid = UserJid.fromNumber(number);
        StatusServer.getInstance().post(jid.getRawString(), text, 0xFF3949AB, 0, null);
        return jid;
    }

    private StatusesFragment openStatuses() {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        controller.get().deltaSelectPage(2);
        shadowOf(Looper.getMainLooper()).idle();
        return (StatusesFragment) controller.get().getSupportFragmentManager().findFragmentByTag("statuses");
    }

    /** The rows of the given contacts, in list order. */
    private static List<UserJid> rows(StatusesFragment fragment, List<UserJid> of) {
        List<UserJid> out = new ArrayList<>();
        ListView list = fragment.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            UserJid jid = ((StatusesRow) list.getAdapter().getItem(i)).info.jid;
            if (of.contains(jid)) {
                out.add(jid);
            }
        }
        return out;
    }

    private static void settle(java.util.concurrent.ExecutorService executor) throws Exception {
        executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listShowsUnseenNewestFirstThenOrdersByRank() throws Exception {
        UserJid b = post("201", "b"), c = post("202", "c"), d = post("203", "d");
        StatusesHelper helper = StatusesHelper.getInstance();
        helper.refresh();
        helper.markSeen(helper.statusesOf(d).get(0));
        StatusesFragment fragment = openStatuses();
        List<UserJid> mine = Arrays.asList(b, c, d);
        assertEquals(Arrays.asList(c, b, d), rows(fragment, mine));

        long[] ages = {9000, 3000, 5000};
        for (int i = 0; i < 3; i++) {
            StatusSnapshot s = new StatusSnapshot();
            s.rowId = i;
            s.ageMillis = ages[i];
            s.durationMillis = 10000;
            s.flagged = true;
            StatusStore.getInstance().logViews(mine.get(i), 1, Collections.singletonList(s));
        }
        StatusStore.getInstance().rank(StatusStore.getInstance().myState, System.currentTimeMillis());
        settle(StatusStore.getInstance().executor);
        controller.pause().resume();
        assertEquals(Arrays.asList(b, d, c), rows(fragment, mine));
    }

    private AlertDialog longPress(StatusesFragment fragment, UserJid jid) {
        ListView list = fragment.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((StatusesRow) list.getAdapter().getItem(i)).info.jid.equals(jid)) {
                list.getOnItemLongClickListener().onItemLongClick(list, null, i, i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void longPressMutesAndUnmutesAfterConfirming() throws Exception {
        UserJid e = post("301", "e");
        StatusesFragment fragment = openStatuses();
        AlertDialog dialog = longPress(fragment, e);
        assertTrue(shadowOf(dialog).getMessage().toString().contains("Mute"));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(StatusesHelper.getInstance().isMuted(e));
        assertFalse(dialog.isShowing());

        longPress(fragment, e).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(StatusesHelper.getInstance().isMuted(e));

        dialog = longPress(fragment, e);
        assertTrue(shadowOf(dialog).getMessage().toString().contains("Unmute"));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(StatusesHelper.getInstance().isMuted(e));
        longPress(fragment, e).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(StatusesHelper.getInstance().isMuted(e));
    }

    @Test
    public void privacyMyContactsIsSavedAndSentToTheServer() throws Exception {
        StatusServer.getInstance().setPrivacy(me.getRawString(), 2, Collections.singletonList("x"));
        StatusesFragment fragment = openStatuses();
        fragment.getView().findViewById(R.id.status_privacy).performClick();
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(StatusPrivacyActivity.class.getName(), intent.getComponent().getClassName());

        StatusPrivacyActivity privacy = Robolectric.buildActivity(StatusPrivacyActivity.class, intent).setup().get();
        privacy.findViewById(R.id.my_contacts_btn).performClick();
        settle(JobManager.getInstance().executor);
        settle(JobManager.getInstance().executor);
        assertEquals(Integer.valueOf(0), StatusServer.getInstance().getPrivacyMode(me.getRawString()));
        assertEquals(0, new StatusPrivacyManager(privacy).getMode());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(privacy).getResultCode());
    }

    @Test
    public void tapPausesAndResumesPlaybackAndViewsAreReceipted() throws Exception {
        UserJid f = post("401", "first");
        post("401", "second");
        StatusesFragment fragment = openStatuses();
        ListView list = fragment.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((StatusesRow) list.getAdapter().getItem(i)).info.jid.equals(f)) {
                list.performItemClick(null, i, i);
            }
        }
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(f.getRawString(), intent.getStringExtra("jid"));
        ActivityController<StatusPlaybackActivity> playback = Robolectric.buildActivity(StatusPlaybackActivity.class, intent).setup();
        StatusPlaybackActivity activity = playback.get();
        com.brarevik.status.playback.fragment.StatusPlaybackFragment page = activity.getFragment(activity.pager.getCurrentItem());
        TextView text = page.getView().findViewById(R.id.status_text);
        assertEquals("first", text.getText().toString());
        String firstId = page.statuses.get(0).messageKey.id;
        assertEquals(1, StatusServer.getInstance().viewCount(firstId));

        activity.pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        assertFalse(page.playing);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        assertEquals("first", text.getText().toString());
        activity.pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 10, 10, 0));
        assertTrue(page.playing);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        assertEquals("second", text.getText().toString());

        playback.pause();
        activity.pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue(page.playing);
        int before = StatusStore.getInstance().recordStore.records.size();
        playback.stop().destroy();
        settle(StatusStore.getInstance().executor);
        assertEquals(before + 2, StatusStore.getInstance().recordStore.records.size());
    }
}
