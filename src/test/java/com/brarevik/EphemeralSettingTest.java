/*
 * Covers disappearing-message durations. One test picks a duration on the contact-info screen,
 * through ChangeEphemeralSettingActivity, and checks the server and the chat notice. The others
 * check how EphemeralMessageUpdater rewrites start and expiry timestamps in the message_ephemeral
 * table. stored writes a row directly with SQL and returns a matching Protocol; row reads the
 * timestamps back, so each updater call can be checked against the database. ContactInfo here is
 * this package's activity, not the app.payments contact class used in the other tests.
 */
package com.brarevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.RadioButton;

import com.brarevik.server.EphemeralServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import app.payments.CallLogDbSession;
import app.payments.DatabasePool;
import app.payments.EphemeralMessageUpdater;
import app.payments.JabberId;
import app.payments.MessageKey;
import app.payments.Protocol;

@RunWith(RobolectricTestRunner.class)
public class EphemeralSettingTest {
    /**
     * Fetched again before each test so the helpers always write to the current database.
     */
    private SQLiteDatabase db;

    @Before
    public void resetStores() {
        db = DatabasePool.getInstance().getWritableDatabase();
    }

    @Test
    public void chosenDurationGoesToTheServer() {
        // The controller is kept, not just the activity, so the screen can be paused and resumed
        // later.
        org.robolectric.android.controller.ActivityController<ContactInfo> screen = Robolectric.buildActivity(
                ContactInfo.class, new Intent().putExtra("jid", "4510@s.brarevik.net")).setup();
        ContactInfo info = screen.get();
        info.contentView.findViewById(R.id.ephemeral_row).performClick();
        Intent intent = shadowOf(info).getNextStartedActivity();
        assertEquals(ChangeEphemeralSettingActivity.class.getName(), intent.getComponent().getClassName());
        // A chat with no setting yet passes 0 as the current duration.
        assertEquals(0, intent.getIntExtra("current_setting", -1));
        ChangeEphemeralSettingActivity activity = Robolectric.buildActivity(ChangeEphemeralSettingActivity.class, intent)
                .setup().get();
        ((RadioButton) activity.findViewById(R.id.ephemeral_week)).performClick();
        // The one-week radio button selects 604800 seconds.
        assertEquals(Integer.valueOf(604800), activity.selectedDuration);
        activity.findViewById(R.id.ephemeral_save).performClick();
        assertEquals(604800, EphemeralServer.getInstance().getDuration("4510@s.brarevik.net"));
        // The picker's intent is reused to open the chat because it carries the jid; the chat's
        // first row is the new one-week notice.
        assertEquals("You set disappearing messages to 1 week", Robolectric.buildActivity(Conversation.class, intent).setup().get().adapter.getItem(0));
        assertTrue(activity.isFinishing());

        // Pausing and resuming makes the screen pick up the saved setting, which the next launch
        // passes as 604800.
        screen.pause().resume();
        info.contentView.findViewById(R.id.ephemeral_row).performClick();
        assertEquals(604800, shadowOf(info).getNextStartedActivity().getIntExtra("current_setting", -1));
    }

    private Protocol stored(long rowId, Long start, long expire, int duration) {
        // The VALUES order is row id, duration, start, expire, which differs from the method's
        // parameter order. start may be null.
        db.execSQL("INSERT INTO message_ephemeral VALUES (?,?,?,?)", new Object[]{rowId, duration, start, expire});
        Protocol protocol = new Protocol();
        protocol.messageKey = new MessageKey(JabberId.fromString("4511@s.brarevik.net"), true, "K" + rowId);
        protocol.rowId = rowId;
        protocol.startTimestamp = start;
        protocol.expireTimestamp = expire;
        protocol.duration = duration;
        return protocol;
    }

    /**
     * Reads start and expire for one row. The test expects a null start to read back as 0, and the
     * method assumes the row exists.
     */
    private long[] row(long rowId) {
        try (Cursor c = db.rawQuery("SELECT start_timestamp, expire_timestamp FROM message_ephemeral WHERE message_row_id=?",
                new String[]{Long.toString(rowId)})) {
            c.moveToFirst();
            return new long[]{c.getLong(0), c.getLong(1)};
        }
    }

    @Test
    public void restartingTimersNeverMovesAnExpiryLater() {
        EphemeralMessageUpdater updater = EphemeralMessageUpdater.getInstance();
        Protocol early = stored(7, null, 50_000L, 60);
        Protocol late = stored(3, null, 900_000L, 60);
        Protocol plain = new Protocol();
        plain.rowId = 12;
        // With now at 10000 ms and a 60-second duration, the new expiry is 10000 + 60 × 1000 =
        // 70000. Row 7 keeps 50000 because it is already earlier, and row 3 drops from 900000 to
        // 70000. The Protocol object is updated along with the table.
        assertEquals(12, updater.updateEphemeralTimestamps(Arrays.asList(early, late, plain), 10_000L));
        assertEquals(10_000L, row(7)[0]);
        assertEquals(50_000L, row(7)[1]);
        assertEquals(70_000L, row(3)[1]);
        assertEquals(Long.valueOf(70_000L), late.expireTimestamp);

        db.execSQL("UPDATE message_ephemeral SET expire_timestamp=1 WHERE message_row_id=3");
        // The database was set to 1 outside the updater, but late already holds 70000. Nothing is
        // written, which shows the updater compares against the Protocol's fields, not the stored
        // row.
        updater.updateEphemeralTimestamps(Collections.singletonList(late), 10_000L);
        assertEquals("an unchanged message is not written", 1L, row(3)[1]);
        assertEquals(1, updater.updateEphemeralTimestamps(Collections.emptyList(), 10_000L));
    }

    @Test
    public void expiryOfSentCopiesFollowsTheFlag() {
        // The chat and message rows let the updater find the sent copy by its key, from_me flag
        // and key id.
        db.execSQL("INSERT INTO chat (_id, jid) VALUES (5, '4512@s.brarevik.net')");
        db.execSQL("INSERT INTO messages (_id, key_remote_jid, key_from_me, key_id, chat_row_id) VALUES (40, '4512@s.brarevik.net', 1, 'KX', 5)");
        stored(40, null, 500_000L, 30);
        Protocol sent = new Protocol();
        sent.messageKey = new MessageKey(JabberId.fromString("4512@s.brarevik.net"), true, "KX");
        // With the feature flag off, the start timestamp stays unset and reads back as 0.
        RuntimeEnvironment.getApplication().getSharedPreferences("feature_flags", 0).edit().putBoolean("ephemeral", false).commit();
        try (CallLogDbSession session = DatabasePool.getInstance().openSessionForWrite()) {
            EphemeralMessageUpdater.getInstance().updateEphemeralExpiry(sent,
                    Collections.singletonList(JabberId.fromString("4512@s.brarevik.net")), session, 20_000L);
            assertEquals(0L, row(40)[0]);
            RuntimeEnvironment.getApplication().getSharedPreferences("feature_flags", 0).edit().putBoolean("ephemeral", true).commit();
            EphemeralMessageUpdater.getInstance().updateEphemeralExpiry(sent,
                    Collections.singletonList(JabberId.fromString("4512@s.brarevik.net")), session, 20_000L);
        }
        // Read after the session closes. With the flag on, start becomes 20000 and the expiry
        // becomes min(500000, 20000 + 30 × 1000) = 50000.
        assertEquals(20_000L, row(40)[0]);
        assertEquals(50_000L, row(40)[1]);
    }
}
