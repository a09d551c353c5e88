/*
 * Exercises the statuses tab of HomeActivity against StatusServer and the StatusesHelper and
 * StatusStore singletons. Tests post statuses for fresh numbers, open the tab through
 * openStatuses(), which keeps the controller used by next() and by pause/resume, and read row
 * order through rows(), which ignores any rows the test did not create. They cover ordering and
 * ranking, hide switches, mute by long press, privacy, playback with pause and view receipts, the
 * text composer, the own-status screen and replies. Background work is awaited with settle() on
 * the executor that ran it.
 */
package com.brarevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevik.server.MessagesServer;
import com.brarevik.server.StatusServer;
import com.brarevik.status.playback.MyStatusesActivity;
import com.brarevik.status.playback.StatusReplyActivity;
import com.brarevik.status.playback.StatusPlaybackActivity;
import com.whatsapp.jid.UserJid;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.payments.FileData;
import app.payments.FileProtocol;
import app.payments.JobManager;
import app.payments.MeManager;
import app.payments.StatusPrivacyManager;
import app.payments.StatusSnapshot;
import app.payments.StatusStore;
import app.payments.StatusesHelper;
import app.payments.StatusesRow;
import app.payments.StatusStyleUtils;
import app.payments.TextStatusProtocol;

@RunWith(RobolectricTestRunner.class)
public class StatusesTabTest {
    /**
     * Own jid for every test; setUp installs it in MeManager.
     */
    private final UserJid me = UserJid.fromNumber("100");
    /**
     * Set by openStatuses(); next() and the pause/resume in the ranking test depend on it.
     */
    private ActivityController<HomeActivity> controller;

    @Before
    public void setUp() {
        MeManager.getInstance().meJid = me;
        // Clears ranking scores left by an earlier test, since the store is a singleton.
        StatusStore.getInstance().coordinator.scores.clear();
    }

    private static UserJid post(String number, String text) throws InterruptedException {
        // The short sleep keeps the posts' times apart, so the newest-first order within a test is
        // fixed.
        Thread.sleep(2);
        UserJid jid = UserJid.fromNumber(number);
        // Every post uses the same background colour and font 0.
        StatusServer.getInstance().post(jid.getRawString(), text, 0xFF3949AB, 0, null);
        return jid;
    }

    private StatusesFragment openStatuses() {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        // Selects page 2 and idles so the "statuses" fragment is attached before the lookup.
        controller.get().deltaSelectPage(2);
        shadowOf(Looper.getMainLooper()).idle();
        return (StatusesFragment) controller.get().getSupportFragmentManager().findFragmentByTag("statuses");
    }

    private Intent next() {
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    /**
     * Keeps only jids listed in of, in adapter order; for example adapter rows [me, c, x, b] with
     * of = [b, c] give [c, b].
     */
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

    /**
     * Waits for an empty task submitted after earlier work, which shows the earlier tasks are done
     * when the executor runs tasks in order. It then idles the main looper so results posted back
     * can apply.
     */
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
        // d was marked seen, so it goes last; the unseen c and b come newest first.
        assertEquals(Arrays.asList(c, b, d), rows(fragment, mine));

        // Ages 9000, 3000 and 5000 go to b, c and d in turn, each with duration 10000 and flagged.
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
        // The pause/resume cycle makes the fragment show the new ranking: b, d, c, which is
        // descending ageMillis 9000, 5000, 3000.
        controller.pause().resume();
        assertEquals(Arrays.asList(b, d, c), rows(fragment, mine));
    }

    /**
     * Returns the adapter index of jid, or -1 when no row matches.
     */
    private static int position(ListView list, UserJid jid) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((StatusesRow) list.getAdapter().getItem(i)).info.jid.equals(jid)) {
                return i;
            }
        }
        return -1;
    }

    private AlertDialog longPress(StatusesFragment fragment, UserJid jid) {
        ListView list = fragment.getListView();
        int i = position(list, jid);
        // Calls the listener directly with a null view and the position reused as id, then idles
        // so the dialog is shown.
        list.getOnItemLongClickListener().onItemLongClick(list, null, i, i);
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void sectionsHideByTheirModSwitches() throws Exception {
        UserJid r = post("501", "r"), m = post("502", "m"), v = post("503", "v");
        StatusesHelper helper = StatusesHelper.getInstance();
        helper.refresh();
        // m is muted and v is marked seen, while r stays recent and unseen.
        helper.mute(m, false);
        helper.markSeen(helper.statusesOf(v).get(0));
        com.brarevik.yo.HomeMenuTest.row("Hide muted statuses");
        List<UserJid> mine = Arrays.asList(r, m, v);
        // With the muted switch on, only r and v stay listed.
        assertEquals(Arrays.asList(r, v), rows(openStatuses(), mine));
        com.brarevik.yo.HomeMenuTest.row("Hide viewed statuses");
        com.brarevik.yo.HomeMenuTest.row("Hide recent statuses");
        // Turning on the viewed and recent switches as well leaves none of the three rows.
        assertTrue(rows(openStatuses(), mine).isEmpty());
    }

    @Test
    public void longPressMutesAndUnmutesAfterConfirming() throws Exception {
        UserJid e = post("301", "e");
        StatusesFragment fragment = openStatuses();
        AlertDialog dialog = longPress(fragment, e);
        // An unmuted contact gets a "Mute" prompt; the negative button must change nothing and
        // close the dialog.
        assertTrue(shadowOf(dialog).getMessage().toString().contains("Mute"));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(StatusesHelper.getInstance().isMuted(e));
        assertFalse(dialog.isShowing());

        longPress(fragment, e).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(StatusesHelper.getInstance().isMuted(e));

        dialog = longPress(fragment, e);
        // Once muted, the prompt says "Unmute"; negative keeps the mute and positive removes it.
        assertTrue(shadowOf(dialog).getMessage().toString().contains("Unmute"));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(StatusesHelper.getInstance().isMuted(e));
        longPress(fragment, e).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(StatusesHelper.getInstance().isMuted(e));
    }

    @Test
    public void privacyMyContactsIsSavedAndSentToTheServer() throws Exception {
        // The server starts in mode 2 with one listed contact, so choosing my contacts must
        // visibly change it to 0.
        StatusServer.getInstance().setPrivacy(me.getRawString(), 2, Collections.singletonList("x"));
        StatusesFragment fragment = openStatuses();
        fragment.getView().findViewById(R.id.status_privacy).performClick();
        Intent intent = next();
        assertEquals(StatusPrivacyActivity.class.getName(), intent.getComponent().getClassName());

        StatusPrivacyActivity privacy = Robolectric.buildActivity(StatusPrivacyActivity.class, intent).setup().get();
        privacy.findViewById(R.id.my_contacts_btn).performClick();
        // Settles twice so work that the first round queues on the same executor also finishes.
        settle(JobManager.getInstance().executor);
        settle(JobManager.getInstance().executor);
        assertEquals(Integer.valueOf(0), StatusServer.getInstance().getPrivacyMode(me.getRawString()));
        assertEquals(0, new StatusPrivacyManager(privacy).getMode());
        // The server mode, the locally stored mode and the activity result must all be updated.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(privacy).getResultCode());
    }

    @Test
    public void tapPausesAndResumesPlaybackAndViewsAreReceipted() throws Exception {
        UserJid f = post("401", "first");
        // The same number posts twice, so playback holds "first" then "second".
        post("401", "second");
        StatusesFragment fragment = openStatuses();
        ListView list = fragment.getListView();
        int i = position(list, f);
        list.performItemClick(null, i, i);
        Intent intent = next();
        assertEquals(f.getRawString(), intent.getStringExtra("jid"));
        ActivityController<StatusPlaybackActivity> playback = Robolectric.buildActivity(StatusPlaybackActivity.class, intent).setup();
        StatusPlaybackActivity activity = playback.get();
        com.brarevik.status.playback.fragment.StatusPlaybackFragment page = activity.getFragment(activity.pager.getCurrentItem());
        TextView text = page.getView().findViewById(R.id.status_text);
        assertEquals("first", text.getText().toString());
        String firstId = page.statuses.get(0).messageKey.id;
        // Opening playback must already have sent one view receipt for the first status.
        assertEquals(1, StatusServer.getInstance().viewCount(firstId));

        // An ACTION_UP tap pauses playback: after 6 seconds the text still reads "first".
        activity.pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        assertFalse(page.playing);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        assertEquals("first", text.getText().toString());
        // ACTION_CANCEL resumes playback, and 6 more seconds move it on to "second".
        activity.pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 10, 10, 0));
        assertTrue(page.playing);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        assertEquals("second", text.getText().toString());

        // After the activity pauses, a tap no longer changes playing.
        playback.pause();
        activity.pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue(page.playing);
        int before = StatusStore.getInstance().recordStore.records.size();
        // Stopping and destroying the activity must add exactly two records to recordStore once
        // its executor settles.
        playback.stop().destroy();
        settle(StatusStore.getInstance().executor);
        assertEquals(before + 2, StatusStore.getInstance().recordStore.records.size());
    }

    @Test
    public void composerStylesAndSendsATextStatus() throws Exception {
        StatusesFragment fragment = openStatuses();
        fragment.getView().findViewById(R.id.status_add).performClick();
        Intent intent = next();
        TextStatusComposerActivity composer = Robolectric.buildActivity(TextStatusComposerActivity.class, intent).setup().get();
        View color = composer.findViewById(R.id.color_button);
        // A long press sets colour index 5 and toasts its name.
        color.performLongClick();
        assertEquals(StatusStyleUtils.COLORS[5], composer.backgroundColor);
        assertEquals("Brown", ShadowToast.getTextOfLatestToast());
        // Two taps starting from index 5 end at index 1.
        color.performClick();
        color.performClick();
        assertEquals(StatusStyleUtils.COLORS[1], composer.backgroundColor);
        // A long press on the font button picks index 4 and applies the matching typeface to the
        // entry.
        composer.findViewById(R.id.font_button).performLongClick();
        assertEquals(4, composer.fontIndex);
        assertEquals("Script", ShadowToast.getTextOfLatestToast());
        assertEquals(StatusStyleUtils.getTypeface(composer, 4), composer.entry.getTypeface());

        composer.emojiButton.performClick();
        composer.emojiPopup.dismiss();
        // After the emoji popup is dismissed, the button shows ic_emoji_solid.
        assertEquals(R.drawable.ic_emoji_solid, shadowOf(composer.emojiButton.getDrawable()).getCreatedFromResId());

        // Blank text sent with IME_ACTION_SEND must not close the composer; real text must.
        composer.entry.setText("  ");
        composer.entry.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertFalse(composer.isFinishing());
        composer.entry.setText("hello world");
        composer.entry.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertTrue(composer.isFinishing());
        settle(JobManager.getInstance().executor);
        StatusServer.Post post = null;
        // Takes the last own post whose text is "hello world" and checks it keeps the chosen
        // colour and font.
        for (StatusServer.Post p : StatusServer.getInstance().statusesFor(me.getRawString())) {
            if ("hello world".equals(p.text)) {
                post = p;
            }
        }
        assertEquals(me.getRawString(), post.author);
        assertEquals(StatusStyleUtils.COLORS[1], post.color);
        assertEquals(4, post.font);
    }

    @Test
    public void myStatusesShowStateViewsRetryAndMenu() throws Exception {
        StatusesHelper helper = StatusesHelper.getInstance();
        // Removes own statuses left by earlier tests so the list has exactly the two added here.
        for (app.payments.Protocol p : helper.statusesOf(me)) {
            helper.delete(p);
        }
        app.payments.Protocol text = helper.addOwn(new TextStatusProtocol("mine", StatusStyleUtils.COLORS[0], 0));
        assertTrue(helper.send(text));
        // One viewer is recorded, so the sent row must read "1 view".
        StatusServer.getInstance().markViewed(text.messageKey.id, UserJid.fromNumber("501").getRawString());
        File file = File.createTempFile("status", ".jpg");
        java.nio.file.Files.write(file.toPath(), new byte[] {1, 2, 3});
        FileProtocol media = new FileProtocol(null, new FileData(file));
        // The media status is added but never sent, so its row shows the retry state.
        media.type = 1;
        helper.addOwn(media);

        StatusesFragment fragment = openStatuses();
        // Tapping my_status must clear pendingReload and set fromStatusList before
        // MyStatusesActivity starts.
        StatusStore.getInstance().myState.pendingReload = true;
        fragment.getView().findViewById(R.id.my_status).performClick();
        assertFalse(StatusStore.getInstance().myState.pendingReload);
        assertTrue(StatusStore.getInstance().myState.fromStatusList);
        Intent intent = next();
        assertEquals(MyStatusesActivity.class.getName(), intent.getComponent().getClassName());
        MyStatusesActivity mine = Robolectric.buildActivity(MyStatusesActivity.class, intent).setup().get();
        settle(mine.executor);
        ListView list = mine.findViewById(R.id.list);
        shadowOf(list).populateItems();
        View sentRow = list.getChildAt(0), mediaRow = list.getChildAt(1);
        assertEquals("1 view", ((TextView) sentRow.findViewById(R.id.views_count)).getText().toString());
        assertEquals("Not sent. Tap Retry.", ((TextView) mediaRow.findViewById(R.id.date_time)).getText().toString());
        View retry = mediaRow.findViewById(R.id.retry_button);
        assertEquals(View.VISIBLE, retry.getVisibility());

        // Retry sends the file: the retry button goes GONE, the file counts as sent and the status
        // code becomes 4.
        retry.performClick();
        settle(mine.executor);
        shadowOf(list).populateItems();
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.retry_button).getVisibility());
        assertTrue(media.fileData.sent);
        assertEquals(4, media.statusCode);

        // Position 2 has no row, so the long press is refused; row 0 opens a popup menu.
        assertFalse(list.getOnItemLongClickListener().onItemLongClick(list, null, 2, 2));
        assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0));
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(
                ShadowPopupMenu.getLatestPopupMenu().getMenu().getItem(0).getItemId(), 0);
        // After acting on the popup's first item, one row remains.
        assertEquals(1, mine.adapter.getCount());
        // Moving the media timestamp back by LIFETIME makes it expire; after idling, the empty
        // view is shown.
        media.timestamp -= StatusesHelper.LIFETIME;
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, mine.findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void replyFromPlaybackIsSentToTheContactsChat() throws Exception {
        UserJid g = post("601", "reply to me");
        // Playback is opened directly with only the "jid" extra, not through the list.
        Intent intent = new Intent().putExtra("jid", g.getRawString());
        StatusPlaybackActivity activity = Robolectric.buildActivity(StatusPlaybackActivity.class, intent).setup().get();
        activity.getFragment(activity.pager.getCurrentItem()).getView().findViewById(R.id.reply).performClick();
        Intent reply = shadowOf(activity).getNextStartedActivity();
        StatusReplyActivity replyActivity = Robolectric.buildActivity(StatusReplyActivity.class, reply).setup().get();
        // A global layout pass is sent by hand before typing the reply.
        replyActivity.findViewById(android.R.id.content).getViewTreeObserver().dispatchOnGlobalLayout();
        replyActivity.entry.setText("nice");
        replyActivity.sendButton.performClick();
        List<app.payments.ChatMessage> messages = MessagesServer.getInstance().getMessages(g.getRawString());
        // The reply must be the last message in the contact's chat on the server.
        assertEquals("nice", messages.get(messages.size() - 1).text);
    }
}
